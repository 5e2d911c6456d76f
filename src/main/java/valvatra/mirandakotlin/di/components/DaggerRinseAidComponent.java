/*
 * Supplies a RinseAidActivity with its presenter. The builder takes a RinseAidModule and an
 * AppComponent, and initialize links providers so that the presenter draws on the view, the socket
 * interactor, local storage and app events, and the interactor draws on the network facade, socket
 * facade and local storage. The view, interactor and presenter providers are wrapped in
 * DoubleCheck, so each is built once per component and then reused. The four AppComponent adapters
 * ask the AppComponent again on every get().
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;
import valvatra.data.internal.LogikomNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.di.modules.RinseAidModule;
import valvatra.mirandakotlin.di.modules.RinseAidModule_ProvideCarInteractorFactory;
import valvatra.mirandakotlin.di.modules.RinseAidModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.di.modules.RinseAidModule_ProvideViewFactory;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.rinseaid.RinseAidActivity;
import valvatra.mirandakotlin.ui.logikom.dashboard.rinseaid.RinseAidActivity_MembersInjector;
import valvatra.mirandakotlin.ui.logikom.dashboard.rinseaid.RinseAidPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.rinseaid.RinseAidView;

public final class DaggerRinseAidComponent implements RinseAidComponent {
  private AppEventsProvider appEventsProvider;

  private LocalStorageProvider localStorageProvider;

  private LogikomFacadeProvider logikomFacadeProvider;

  /**
   * The DoubleCheck wrapper means the first get() builds the presenter and every later get()
   * returns that same object, so all activities injected through one component share one
   * presenter.
   */
  private Provider<RinseAidPresenter> providePresenterProvider;

  private Provider<RinseAidView> provideViewProvider;

  private Provider<SocketInteractor> provideCarInteractorProvider;

  private SocketFacadeProvider socketFacadeProvider;

  private DaggerRinseAidComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The order matters because each factory receives provider fields as they stand at that
    // moment. The facade and storage adapters must exist before the interactor factory, and the
    // view and interactor before the presenter factory, or that factory would be handed a null.
    this.provideViewProvider = DoubleCheck.provider(RinseAidModule_ProvideViewFactory.create(builder.rinseAidModule));
    // These adapters keep only the AppComponent reference and cache nothing, so whether repeated
    // calls return the same facade depends entirely on the AppComponent.
    this.logikomFacadeProvider = new LogikomFacadeProvider(builder.appComponent);
    this.socketFacadeProvider = new SocketFacadeProvider(builder.appComponent);
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    this.provideCarInteractorProvider = DoubleCheck.provider(RinseAidModule_ProvideCarInteractorFactory.create(builder.rinseAidModule, logikomFacadeProvider, socketFacadeProvider, localStorageProvider));
    this.appEventsProvider = new AppEventsProvider(builder.appComponent);
    this.providePresenterProvider = DoubleCheck.provider(RinseAidModule_ProvidePresenterFactory.create(builder.rinseAidModule, provideViewProvider, provideCarInteractorProvider, localStorageProvider, appEventsProvider));
  }

  @Override
  public void inject(RinseAidActivity activity) {
    injectRinseAidActivity(activity);
  }

  private RinseAidActivity injectRinseAidActivity(RinseAidActivity instance) {
    // The first injection here triggers the whole chain of presenter, view, interactor and
    // facades, and later injections only receive the cached presenter.
    RinseAidActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private RinseAidModule rinseAidModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Neither dependency has a default, so a missing module or AppComponent is reported here
     * rather than later, during injection.
     */
    public RinseAidComponent build() {
      if (rinseAidModule == null) {
        throw new IllegalStateException(RinseAidModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRinseAidComponent(this);
    }

    public Builder rinseAidModule(RinseAidModule rinseAidModule) {
      // A null argument fails right in this setter, so build only has to catch values that were
      // never set.
      this.rinseAidModule = Preconditions.checkNotNull(rinseAidModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Turns AppComponent.logikomFacade() into a Provider; a null result throws NullPointerException
   * instead of reaching the interactor. The three adapters below follow the same pattern.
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
