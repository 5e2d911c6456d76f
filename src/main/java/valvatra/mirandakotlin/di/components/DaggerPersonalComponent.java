/*
 * Builds the objects that PersonalFragment needs. The builder collects a PersonalModule and an
 * AppComponent, initialize wires the providers once, and inject hands the fragment a local storage
 * and a presenter. App-wide objects (network facade, socket facade, local storage, app events) are
 * fetched from the AppComponent on each request. The view, the SocketInteractor and the
 * PersonalPresenter are wrapped in DoubleCheck, so each is created at most once per component
 * instance. The presenter depends on the view, the interactor, app events and local storage, and
 * the interactor on the two facades and local storage, so those providers are set up first.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;
import valvatra.data.internal.LogikomNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.di.modules.PersonalModule;
import valvatra.mirandakotlin.di.modules.PersonalModule_SocketInteractorFactory;
import valvatra.mirandakotlin.di.modules.PersonalModule_PersonalProviderFactory;
import valvatra.mirandakotlin.di.modules.PersonalModule_ViewFactory;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.personal.PersonalFragment;
import valvatra.mirandakotlin.ui.logikom.dashboard.personal.PersonalFragment_MembersInjector;
import valvatra.mirandakotlin.ui.logikom.dashboard.personal.PersonalPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.personal.PersonalView;

public final class DaggerPersonalComponent implements PersonalComponent {
  /**
   * Kept so that injection can read local storage straight from the AppComponent, outside the
   * provider chain.
   */
  private AppComponent appComponent;

  private Provider<PersonalView> viewProvider;

  private LogikomFacadeProvider logikomFacadeProvider;

  private SocketFacadeProvider socketFacadeProvider;

  private LocalStorageProvider localStorageProvider;

  private Provider<SocketInteractor> socketInteractorProvider;

  private AppEventsProvider appEventsProvider;

  /**
   * Cached presenter provider: every inject on the same component instance receives the same
   * PersonalPresenter.
   */
  private Provider<PersonalPresenter> personalProvider;

  private DaggerPersonalComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory keeps the provider references it is given. A provider
   * assigned after its consumer would be captured as null and fail only when get() runs.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.viewProvider = DoubleCheck.provider(PersonalModule_ViewFactory.create(builder.personalModule));
    this.logikomFacadeProvider = new LogikomFacadeProvider(builder.appComponent);
    this.socketFacadeProvider = new SocketFacadeProvider(builder.appComponent);
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    // The three AppComponent-backed providers above are passed in here. With DoubleCheck, the
    // interactor is built on the first get only, and the facade providers are consulted at that
    // point.
    this.socketInteractorProvider = DoubleCheck.provider(PersonalModule_SocketInteractorFactory.create(builder.personalModule, logikomFacadeProvider, socketFacadeProvider, localStorageProvider));
    this.appEventsProvider = new AppEventsProvider(builder.appComponent);
    this.personalProvider = DoubleCheck.provider(PersonalModule_PersonalProviderFactory.create(builder.personalModule, viewProvider, socketInteractorProvider, appEventsProvider, localStorageProvider));
  }

  @Override
  public void inject(PersonalFragment personalFragment) {
    injectPersonalFragment(personalFragment);
  }

  /**
   * Local storage is injected before the presenter. The first call here triggers creation of the
   * view, the interactor and the presenter through the cached providers. A null from
   * appComponent.localStorage() throws NullPointerException with the given message.
   */
  private PersonalFragment injectPersonalFragment(PersonalFragment instance) {
    PersonalFragment_MembersInjector.injectLocalStorage(instance, Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
    PersonalFragment_MembersInjector.injectPresenter(instance, personalProvider.get());
    return instance;
  }

  public static final class Builder {
    private PersonalModule personalModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both parts are required. A missing one fails fast with an IllegalStateException naming the
     * missing type, instead of failing later during injection.
     */
    public PersonalComponent build() {
      if (personalModule == null) {
        throw new IllegalStateException(PersonalModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPersonalComponent(this);
    }

    /**
     * Passing null throws NullPointerException at once rather than leaving the module unset.
     */
    public Builder personalModule(PersonalModule personalModule) {
      this.personalModule = Preconditions.checkNotNull(personalModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent getter to a Provider. It does not cache, so each get() asks the
   * AppComponent again and rejects a null result with NullPointerException.
   */
  private static class LogikomFacadeProvider implements Provider<LogikomNetworkFacadeImpl> {
    private final AppComponent appComponent;

    LogikomFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LogikomNetworkFacadeImpl get() {
      return Preconditions.checkNotNull(appComponent.logikomFacade(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding pattern as above, for the socket facade.
   */
  private static class SocketFacadeProvider implements Provider<SocketFacadeImpl> {
    private final AppComponent appComponent;

    SocketFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SocketFacadeImpl get() {
      return Preconditions.checkNotNull(appComponent.socketFacade(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
    private final AppComponent appComponent;

    LocalStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStorageImpl get() {
      return Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppEventsProvider implements Provider<AppEvents> {
    private final AppComponent appComponent;

    AppEventsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppEvents get() {
      return Preconditions.checkNotNull(appComponent.appEvents(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
