/*
 * Builds the dependency graph for RequestWorkFragment from a RequestWorkModule and a parent
 * AppComponent, then injects the fragment's presenter and local storage. The Builder requires both
 * inputs before build() succeeds. initialize() wraps AppComponent getters in small provider
 * adapters and feeds them, together with the module, into factories for the view, SocketInteractor
 * and RequestWorkPresenter; each of these three is memoised with DoubleCheck, so it is created
 * once per component. inject() then pulls the presenter from that chain and reads local storage
 * directly from AppComponent.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;
import valvatra.data.internal.LogikomNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.di.modules.RequestWorkModule;
import valvatra.mirandakotlin.di.modules.RequestWorkModule_SocketInteractorFactory;
import valvatra.mirandakotlin.di.modules.RequestWorkModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.RequestWorkModule_RequestRestPresenterFactory;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.startshift.RequestWorkFragment;
import valvatra.mirandakotlin.ui.logikom.startshift.RequestWorkFragment_MembersInjector;
import valvatra.mirandakotlin.ui.logikom.startshift.RequestWorkPresenter;
import valvatra.mirandakotlin.ui.logikom.startshift.RequestWorkView;

public final class DaggerRequestWorkComponent implements RequestWorkComponent {
  /**
   * Memoised view provider; in this component only the presenter factory reads it.
   */
  private Provider<RequestWorkView> provideView$driver838_2_13_0_1357_prodReleaseProvider;

  /**
   * Memoised, so this component creates at most one SocketInteractor.
   */
  private Provider<SocketInteractor> socketInteractorProvider;

  /**
   * Despite its name, this holds the RequestWorkPresenter provider. Memoised, so every fragment
   * injected by one component receives the same presenter.
   */
  private Provider<RequestWorkPresenter> requestRestPresenterProvider;

  /**
   * These adapters keep no value of their own; each get() calls the matching AppComponent method
   * again.
   */
  private LogikomFacadeProvider logikomFacadeProvider;

  private SocketFacadeProvider socketFacadeProvider;

  private LocalStorageProvider localStorageProvider;

  private AppEventsProvider appEventsProvider;

  /**
   * Used only by injectRequestWorkFragment(), which fetches local storage from it directly.
   */
  private AppComponent appComponent;

  /**
   * Only Builder.build() calls this, after it has confirmed both inputs are present.
   */
  private DaggerRequestWorkComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers must be assigned before they are passed to a factory's create(). That is why the
   * facade adapters precede the interactor, and the view, interactor and app events providers all
   * precede the presenter; any other order would hand a null field to create().
   */
  private void initialize(final Builder builder) {
    this.provideView$driver838_2_13_0_1357_prodReleaseProvider =
        DoubleCheck.provider(
            RequestWorkModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.requestWorkModule));
    this.logikomFacadeProvider = new LogikomFacadeProvider(builder.appComponent);
    this.socketFacadeProvider = new SocketFacadeProvider(builder.appComponent);
    // The same LocalStorageProvider instance feeds both the interactor and presenter factories.
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    this.socketInteractorProvider =
        DoubleCheck.provider(
            RequestWorkModule_SocketInteractorFactory.create(
                builder.requestWorkModule,
                logikomFacadeProvider,
                socketFacadeProvider,
                localStorageProvider));
    this.appEventsProvider = new AppEventsProvider(builder.appComponent);
    this.requestRestPresenterProvider =
        DoubleCheck.provider(
            RequestWorkModule_RequestRestPresenterFactory.create(
                builder.requestWorkModule,
                provideView$driver838_2_13_0_1357_prodReleaseProvider,
                socketInteractorProvider,
                localStorageProvider,
                appEventsProvider));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(RequestWorkFragment requestRestFragment) {
    injectRequestWorkFragment(requestRestFragment);
  }

  /**
   * Injects the presenter first and local storage second. A null from localStorage() throws
   * NullPointerException after the presenter has already been set.
   */
  private RequestWorkFragment injectRequestWorkFragment(RequestWorkFragment instance) {
    // The first call creates the presenter; later calls on this component return that same
    // instance.
    RequestWorkFragment_MembersInjector.injectPresenter(
        instance, requestRestPresenterProvider.get());
    RequestWorkFragment_MembersInjector.injectLocalStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each setter rejects null with NullPointerException. build() throws IllegalStateException for
   * an input that was never set, checking the module before the AppComponent.
   */
  public static final class Builder {
    private RequestWorkModule requestWorkModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: calling build() with neither input set reports the RequestWorkModule first, because
     * that check runs before the AppComponent check.
     */
    public RequestWorkComponent build() {
      if (requestWorkModule == null) {
        throw new IllegalStateException(
            RequestWorkModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRequestWorkComponent(this);
    }

    public Builder requestWorkModule(RequestWorkModule requestWorkModule) {
      this.requestWorkModule = Preconditions.checkNotNull(requestWorkModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Exposes AppComponent.logikomFacade() as a Provider for the interactor factory; a null result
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
   * Same pattern for localStorage(), used by both the interactor and presenter factories.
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
