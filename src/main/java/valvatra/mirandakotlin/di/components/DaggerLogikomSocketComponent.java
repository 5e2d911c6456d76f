/*
 * Wires LogikomSocketService to a LogikomSocketPresenter built from LogikomSocketModule and values
 * taken from AppComponent. initialize links providers into a graph without creating any object;
 * the first inject call pulls the presenter, which in turn pulls the view and the socket
 * interactor. The view, interactor and presenter providers are wrapped in DoubleCheck, so each is
 * created once per component and reused by later injections, while the five AppComponent adapters
 * query AppComponent again on every get(). Both the module and AppComponent must be supplied
 * before build().
 */
package valvatra.mirandakotlin.di.components;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;
import valvatra.data.internal.LogikomNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.di.modules.LogikomSocketModule;
import valvatra.mirandakotlin.di.modules.LogikomSocketModule_SocketInteractorFactory;
import valvatra.mirandakotlin.di.modules.LogikomSocketModule_ProvideLogikomSocketService$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.LogikomSocketModule_ProvideLogikomSocketView$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.services.logikom.LogikomSocketPresenter;
import valvatra.mirandakotlin.services.logikom.LogikomSocketService;
import valvatra.mirandakotlin.services.logikom.LogikomSocketService_MembersInjector;
import valvatra.mirandakotlin.ui.AppEvents;

public final class DaggerLogikomSocketComponent implements LogikomSocketComponent {
  /**
   * The three Provider-typed fields hold DoubleCheck wrappers, each yielding one instance per
   * component; the other five fields are plain adapters over AppComponent.
   */
  private Provider<LogikomSocketPresenter.LogikomSocketView> logikomSocketViewProvider;

  private AppEventsProvider appEventsProvider;

  private Provider<SocketInteractor> socketInteractorProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private Provider<LogikomSocketPresenter> logikomSocketPresenterProvider;

  private LocalStorageProvider localStorageProvider;

  private LogikomFacadeProvider logikomFacadeProvider;

  private SocketFacadeProvider socketFacadeProvider;

  private DaggerLogikomSocketComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each create() captures the provider fields it is given. The facade,
   * socket and storage providers must be assigned before socketInteractorProvider, and every
   * presenter input before logikomSocketPresenterProvider. Moving a line below its user would pass
   * a null provider into the factory.
   */
  private void initialize(final Builder builder) {
    // Memoized on its own, so the presenter receives the one view this component holds.
    this.logikomSocketViewProvider = DoubleCheck.provider(LogikomSocketModule_ProvideLogikomSocketView$driver838_2_13_0_1357_prodReleaseFactory.create(builder.logikomSocketModule));
    this.logikomFacadeProvider = new LogikomFacadeProvider(builder.appComponent);
    this.socketFacadeProvider = new SocketFacadeProvider(builder.appComponent);
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    // The interactor factory gets provider objects, not values; AppComponent is queried for
    // facades and storage only when the interactor is first created.
    this.socketInteractorProvider = DoubleCheck.provider(LogikomSocketModule_SocketInteractorFactory.create(builder.logikomSocketModule, logikomFacadeProvider, socketFacadeProvider, localStorageProvider));
    this.appEventsProvider = new AppEventsProvider(builder.appComponent);
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    // The local storage adapter goes to both interactor and presenter; since it is not memoized,
    // each receives whatever localStorage() returns at its own creation.
    this.logikomSocketPresenterProvider = DoubleCheck.provider(LogikomSocketModule_ProvideLogikomSocketService$driver838_2_13_0_1357_prodReleaseFactory.create(builder.logikomSocketModule, logikomSocketViewProvider, socketInteractorProvider, localStorageProvider, appEventsProvider, sharedPreferencesProvider));
  }

  public void inject(LogikomSocketService logikomSocketService) {
    injectLogikomSocketService(logikomSocketService);
  }

  /**
   * The first call creates presenter, view and interactor; a second service injected from the same
   * component receives the same presenter.
   */
  private LogikomSocketService injectLogikomSocketService(LogikomSocketService instance) {
    LogikomSocketService_MembersInjector.injectPresenter(instance, logikomSocketPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private LogikomSocketModule logikomSocketModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Unlike DaggerLoadComponent, the module has no default here; either missing value throws
     * IllegalStateException with that class's canonical name.
     */
    public LogikomSocketComponent build() {
      if (logikomSocketModule == null) {
        throw new IllegalStateException(LogikomSocketModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLogikomSocketComponent(this);
    }

    public Builder logikomSocketModule(LogikomSocketModule logikomSocketModule) {
      this.logikomSocketModule = Preconditions.checkNotNull(logikomSocketModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Keeps only the AppComponent reference and delegates on every get(), turning a null result into
   * NullPointerException with the message shown; no value is cached.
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
   * Used only by the interactor factory, alongside the Logikom facade adapter.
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

  /**
   * Shared by the interactor and presenter factories, each calling it when its own object is first
   * built.
   */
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

  /**
   * Read only when the presenter is first created, through the presenter factory.
   */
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

  /**
   * Like AppEventsProvider, consumed only by the presenter factory, once per component.
   */
  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    SharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
