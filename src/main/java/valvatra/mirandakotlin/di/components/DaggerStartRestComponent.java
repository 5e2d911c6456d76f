/*
 * Builds the object graph for StartRestFragment from a StartRestModule and an AppComponent. The
 * Builder validates both inputs, and initialize() wires the module's view and socket interactor
 * factories together with four lookups into AppComponent, all feeding the presenter factory. The
 * view, interactor and presenter are each wrapped in DoubleCheck, so one instance of each lives
 * per component. The only field inject() sets on the fragment is its presenter.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;
import valvatra.data.internal.LogikomNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.di.modules.StartRestModule;
import valvatra.mirandakotlin.di.modules.StartRestModule_SocketInteractorFactory;
import valvatra.mirandakotlin.di.modules.StartRestModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.StartRestModule_StartRestPresenterFactory;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.StartRestFragment;
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.StartRestFragment_MembersInjector;
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.StartRestPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.StartRestView;

/**
 * No AppComponent field is kept: the adapters capture it in initialize(), and injection needs
 * nothing beyond the presenter provider.
 */
public final class DaggerStartRestComponent implements StartRestComponent {
  private Provider<StartRestView> viewProvider;

  private LogikomFacadeProvider logikomFacadeProvider;

  private SocketFacadeProvider socketFacadeProvider;

  private LocalStorageProvider localStorageProvider;

  private Provider<SocketInteractor> socketInteractorProvider;

  private AppEventsProvider appEventsProvider;

  private Provider<StartRestPresenter> startRestPresenterProvider;

  private DaggerStartRestComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The module's view is produced once and cached; the presenter factory receives this provider,
    // not the view itself.
    this.viewProvider =
        DoubleCheck.provider(
            StartRestModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.startRestModule));

    // Each adapter reads AppComponent lazily on get(), so building the component performs no
    // lookups in the app graph.
    this.logikomFacadeProvider = new LogikomFacadeProvider(builder.appComponent);

    this.socketFacadeProvider = new SocketFacadeProvider(builder.appComponent);

    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);

    // Placed after the adapters on purpose, because the fields passed here would still be null if
    // this line ran first.
    this.socketInteractorProvider =
        DoubleCheck.provider(
            StartRestModule_SocketInteractorFactory.create(
                builder.startRestModule,
                logikomFacadeProvider,
                socketFacadeProvider,
                localStorageProvider));

    this.appEventsProvider = new AppEventsProvider(builder.appComponent);

    // Built last because it takes the view, interactor, local storage and app events providers,
    // all of which must already be assigned.
    this.startRestPresenterProvider =
        DoubleCheck.provider(
            StartRestModule_StartRestPresenterFactory.create(
                builder.startRestModule,
                viewProvider,
                socketInteractorProvider,
                localStorageProvider,
                appEventsProvider));
  }

  @Override
  public void inject(StartRestFragment fragment) {
    injectStartRestFragment(fragment);
  }

  private StartRestFragment injectStartRestFragment(StartRestFragment instance) {
    // The first call creates the presenter; every later injection from this component, into this
    // fragment or another, gets the same presenter.
    StartRestFragment_MembersInjector.injectPresenter(instance, startRestPresenterProvider.get());
    return instance;
  }

  /**
   * Both setters reject null immediately. build() throws IllegalStateException naming the module
   * if it is unset, otherwise naming AppComponent if that is unset.
   */
  public static final class Builder {
    private StartRestModule startRestModule;

    private AppComponent appComponent;

    private Builder() {}

    public StartRestComponent build() {
      if (startRestModule == null) {
        throw new IllegalStateException(
            StartRestModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStartRestComponent(this);
    }

    public Builder startRestModule(StartRestModule startRestModule) {
      this.startRestModule = Preconditions.checkNotNull(startRestModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Bridges AppComponent.logikomFacade() to Provider without caching. Every get() queries the
   * component, and a null reply throws NullPointerException with the message shown.
   */
  private static class LogikomFacadeProvider implements Provider<LogikomNetworkFacadeImpl> {
    private final AppComponent appComponent;

    LogikomFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LogikomNetworkFacadeImpl get() {
      return Preconditions.checkNotNull(
          appComponent.logikomFacade(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for AppComponent.socketFacade().
   */
  private static class SocketFacadeProvider implements Provider<SocketFacadeImpl> {
    private final AppComponent appComponent;

    SocketFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SocketFacadeImpl get() {
      return Preconditions.checkNotNull(
          appComponent.socketFacade(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for AppComponent.localStorage(), which is passed to both the interactor and
   * presenter factories.
   */
  private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
    private final AppComponent appComponent;

    LocalStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStorageImpl get() {
      return Preconditions.checkNotNull(
          appComponent.localStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for AppComponent.appEvents(), which only the presenter factory needs.
   */
  private static class AppEventsProvider implements Provider<AppEvents> {
    private final AppComponent appComponent;

    AppEventsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppEvents get() {
      return Preconditions.checkNotNull(
          appComponent.appEvents(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
