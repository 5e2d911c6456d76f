/*
 * Builds the dependency graph behind RequestDialog from a RequestRefuelingModule and a parent
 * AppComponent, then injects the dialog's presenter and local storage. The Builder holds both
 * inputs and build() refuses to run until each is set. In initialize(), adapters over AppComponent
 * getters and the module feed factories for the view, SocketInteractor and
 * RequestRefuelingPresenter, each memoised by DoubleCheck so it is created once per component.
 * inject() takes the presenter from that chain and local storage straight from AppComponent.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;
import valvatra.data.internal.LogikomNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.di.modules.RequestRefuelingModule;
import valvatra.mirandakotlin.di.modules.RequestRefuelingModule_SocketInteractorFactory;
import valvatra.mirandakotlin.di.modules.RequestRefuelingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.RequestRefuelingModule_RequestRefuelingPresenterFactory;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.RequestDialog;
import valvatra.mirandakotlin.ui.logikom.dashboard.RequestDialog_MembersInjector;
import valvatra.mirandakotlin.ui.logikom.dashboard.RequestRefuelingPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.RequestRefuelingView;

public final class DaggerRequestrefuelingComponent implements RequestrefuelingComponent {
  /**
   * Memoised view provider; in this component only the presenter factory reads it.
   */
  private Provider<RequestRefuelingView> provideView$driver838_2_13_0_1357_prodReleaseProvider;

  /**
   * Memoised, so this component creates at most one SocketInteractor.
   */
  private Provider<SocketInteractor> socketInteractorProvider;

  /**
   * Memoised per component: two dialogs injected by the same component share one
   * RequestRefuelingPresenter, while a new component creates a fresh one.
   */
  private Provider<RequestRefuelingPresenter> requestRefuelingPresenterProvider;

  /**
   * These adapters hold only the AppComponent reference; each get() queries it anew.
   */
  private LogikomFacadeProvider logikomFacadeProvider;

  private SocketFacadeProvider socketFacadeProvider;

  private LocalStorageProvider localStorageProvider;

  private AppEventsProvider appEventsProvider;

  /**
   * Read only by injectRequestDialog() to fetch local storage directly.
   */
  private AppComponent appComponent;

  /**
   * Private, so construction goes through Builder.build(), which guarantees both inputs are
   * non-null.
   */
  private DaggerRequestrefuelingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows the factory arguments: the view and facade adapters are set before
   * the interactor factory, and the interactor and app events adapter before the presenter
   * factory. Reordering would pass a field that is still null into create().
   */
  private void initialize(final Builder builder) {
    this.provideView$driver838_2_13_0_1357_prodReleaseProvider =
        DoubleCheck.provider(
            RequestRefuelingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.requestRefuelingModule));
    this.logikomFacadeProvider = new LogikomFacadeProvider(builder.appComponent);
    this.socketFacadeProvider = new SocketFacadeProvider(builder.appComponent);
    // This single LocalStorageProvider instance is passed to both the interactor and presenter
    // factories.
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    this.socketInteractorProvider =
        DoubleCheck.provider(
            RequestRefuelingModule_SocketInteractorFactory.create(
                builder.requestRefuelingModule,
                logikomFacadeProvider,
                socketFacadeProvider,
                localStorageProvider));
    this.appEventsProvider = new AppEventsProvider(builder.appComponent);
    this.requestRefuelingPresenterProvider =
        DoubleCheck.provider(
            RequestRefuelingModule_RequestRefuelingPresenterFactory.create(
                builder.requestRefuelingModule,
                provideView$driver838_2_13_0_1357_prodReleaseProvider,
                socketInteractorProvider,
                localStorageProvider,
                appEventsProvider));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(RequestDialog requestDialog) {
    injectRequestDialog(requestDialog);
  }

  /**
   * Sets the presenter, then local storage. A null from localStorage() throws
   * NullPointerException, and the presenter stays injected.
   */
  private RequestDialog injectRequestDialog(RequestDialog instance) {
    // The first call creates the presenter; later calls on this component reuse it.
    RequestDialog_MembersInjector.injectPresenter(
        instance, requestRefuelingPresenterProvider.get());
    RequestDialog_MembersInjector.injectLocalStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Setters throw NullPointerException on null input; build() throws IllegalStateException if
   * either input was never supplied.
   */
  public static final class Builder {
    private RequestRefuelingModule requestRefuelingModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: builder().requestRefuelingModule(m).build() fails with AppComponent's canonical
     * name followed by " must be set".
     */
    public RequestrefuelingComponent build() {
      if (requestRefuelingModule == null) {
        throw new IllegalStateException(
            RequestRefuelingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRequestrefuelingComponent(this);
    }

    public Builder requestRefuelingModule(RequestRefuelingModule requestRefuelingModule) {
      this.requestRefuelingModule = Preconditions.checkNotNull(requestRefuelingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Wraps AppComponent.logikomFacade() as a Provider for the interactor factory; a null result
   * throws NullPointerException.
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
   * Same pattern for socketFacade(), consumed by the interactor factory.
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
   * Same pattern for localStorage(), shared by the interactor and presenter factories.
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
   * Same pattern for appEvents(), consumed only by the presenter factory.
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
