/*
 * Builds the objects a RequestVehicleFragment needs: a presenter that depends on a view from
 * WashingModule and on services held by a parent AppComponent. Builder collects both inputs, and
 * build rejects a missing one. initialize then links a chain of providers: four thin adapters
 * forward to AppComponent methods, a memoized interactor provider draws on three of them, and a
 * memoized presenter provider draws on the view, the interactor, local storage and app events.
 * inject pulls the presenter from that chain. Because the view, interactor and presenter providers
 * are wrapped in DoubleCheck, one component instance hands the same presenter to every fragment it
 * injects.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;
import valvatra.data.internal.LogikomNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.di.modules.WashingModule;
import valvatra.mirandakotlin.di.modules.WashingModule_SocketInteractorFactory;
import valvatra.mirandakotlin.di.modules.WashingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.WashingModule_WashingPresenterFactory;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.RequestVehicleFragment;
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.RequestVehicleFragment_MembersInjector;
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.RequestVehiclePresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.WashingView;

@SuppressWarnings("all")
public final class DaggerWashingComponent implements WashingComponent {
  /**
   * Wrapped in DoubleCheck, so this component returns one view instance from WashingModule after
   * the first request.
   */
  private Provider<WashingView> provideViewProvider;

  /**
   * This field and the other adapter fields are not memoized, so every get goes back to the
   * AppComponent.
   */
  private LogikomFacadeProvider logikomFacadeProvider;

  private SocketFacadeProvider socketFacadeProvider;

  private LocalStorageProvider localStorageProvider;

  /**
   * Memoized, so the interactor is built once, from whatever the three adapters return at that
   * first request.
   */
  private Provider<SocketInteractor> socketInteractorProvider;

  private AppEventsProvider appEventsProvider;

  /**
   * Memoized presenter that every fragment injected through this component receives.
   */
  private Provider<RequestVehiclePresenter> washingPresenterProvider;

  private DaggerWashingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each provider must be assigned before it is passed to a factory, or that
   * factory receives null. For example, socketInteractorProvider needs the three providers assigned
   * just above it. washingPresenterProvider needs the view, the interactor and the app events
   * providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // builder.washingModule and builder.appComponent are non-null here because build checks both
    // before calling the constructor.
    this.provideViewProvider = DoubleCheck.provider(WashingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory.create(builder.washingModule));
    this.logikomFacadeProvider = new LogikomFacadeProvider(builder.appComponent);
    this.socketFacadeProvider = new SocketFacadeProvider(builder.appComponent);
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    this.socketInteractorProvider = DoubleCheck.provider(WashingModule_SocketInteractorFactory.create(builder.washingModule, logikomFacadeProvider, socketFacadeProvider, localStorageProvider));
    this.appEventsProvider = new AppEventsProvider(builder.appComponent);
    this.washingPresenterProvider = DoubleCheck.provider(WashingModule_WashingPresenterFactory.create(builder.washingModule, provideViewProvider, socketInteractorProvider, localStorageProvider, appEventsProvider));
  }

  @Override
  public void inject(RequestVehicleFragment fragment) {
    injectRequestVehicleFragment(fragment);
  }

  private RequestVehicleFragment injectRequestVehicleFragment(RequestVehicleFragment instance) {
    // The first inject creates the presenter. Later calls, even for a different fragment, get the
    // same instance from DoubleCheck.
    RequestVehicleFragment_MembersInjector.injectPresenter(instance, washingPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private WashingModule washingModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public WashingComponent build() {
      // Both the module and the AppComponent are required, and checking them here lets initialize
      // read them without null checks.
      if (washingModule == null) {
        throw new IllegalStateException(WashingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWashingComponent(this);
    }

    public Builder washingModule(WashingModule washingModule) {
      // A null argument throws immediately, so build only sees null when this setter was never
      // called.
      this.washingModule = Preconditions.checkNotNull(washingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Forwards to AppComponent.logikomFacade on every get and turns a null result into a
   * NullPointerException. The socket facade, local storage and app events adapters below repeat
   * this pattern with their own AppComponent methods.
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
