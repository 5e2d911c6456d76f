/*
 * Builds the dependency graph for RequestRestFragment from a RequestRestModule and a parent
 * AppComponent, then fills the fragment's injected fields. The Builder collects both inputs, and
 * build() will not go on unless each is set. The constructor then wires a chain of providers in
 * initialize(): four small adapters forward to AppComponent getters, while the view,
 * SocketInteractor and RequestRestPresenter are wrapped with DoubleCheck so that each is created
 * once per component. inject() takes the presenter from that chain and reads storage, preferences
 * and the translate manager straight from AppComponent.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;
import valvatra.data.internal.LogikomNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.di.modules.RequestRestModule;
import valvatra.mirandakotlin.di.modules.RequestRestModule_SocketInteractorFactory;
import valvatra.mirandakotlin.di.modules.RequestRestModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.RequestRestModule_RequestRestPresenterFactory;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.RequestRestFragment;
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.RequestRestFragment_MembersInjector;
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.RequestRestPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.RequestRestView;

public final class DaggerRequestRestComponent implements RequestRestComponent {
  /**
   * Memoised view provider; in this component only the presenter factory reads it.
   */
  private Provider<RequestRestView> provideView$driver838_2_13_0_1357_prodReleaseProvider;

  /**
   * Memoised, so this component creates at most one SocketInteractor.
   */
  private Provider<SocketInteractor> socketInteractorProvider;

  /**
   * Memoised per component: calling inject() on two fragments with the same component gives both
   * the same RequestRestPresenter, while a second component builds its own.
   */
  private Provider<RequestRestPresenter> requestRestPresenterProvider;

  /**
   * The four adapter fields cache nothing; every get() goes back to AppComponent.
   */
  private LogikomFacadeProvider logikomFacadeProvider;

  private SocketFacadeProvider socketFacadeProvider;

  private LocalStorageProvider localStorageProvider;

  private AppEventsProvider appEventsProvider;

  /**
   * Read only by injectRequestRestFragment(), for the three values it takes from AppComponent
   * directly rather than through a provider.
   */
  private AppComponent appComponent;

  /**
   * Reached only through Builder.build(), which has already checked that both inputs are non-null.
   */
  private DaggerRequestRestComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider handed to a factory must be assigned before that factory's
   * create() call. So the view and the three facade adapters come before the interactor, and the
   * interactor and the app events adapter come before the presenter; reordering would pass a
   * still-null field into create().
   */
  private void initialize(final Builder builder) {
    this.provideView$driver838_2_13_0_1357_prodReleaseProvider =
        DoubleCheck.provider(
            RequestRestModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.requestRestModule));
    this.logikomFacadeProvider = new LogikomFacadeProvider(builder.appComponent);
    this.socketFacadeProvider = new SocketFacadeProvider(builder.appComponent);
    // This one LocalStorageProvider instance is handed to both the interactor factory and the
    // presenter factory.
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    this.socketInteractorProvider =
        DoubleCheck.provider(
            RequestRestModule_SocketInteractorFactory.create(
                builder.requestRestModule,
                logikomFacadeProvider,
                socketFacadeProvider,
                localStorageProvider));
    this.appEventsProvider = new AppEventsProvider(builder.appComponent);
    this.requestRestPresenterProvider =
        DoubleCheck.provider(
            RequestRestModule_RequestRestPresenterFactory.create(
                builder.requestRestModule,
                provideView$driver838_2_13_0_1357_prodReleaseProvider,
                socketInteractorProvider,
                localStorageProvider,
                appEventsProvider));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(RequestRestFragment requestRestFragment) {
    injectRequestRestFragment(requestRestFragment);
  }

  /**
   * Fields are set in a fixed order, presenter first. If any AppComponent getter returns null, a
   * NullPointerException with the message shown is thrown, and the fields already set stay set.
   */
  private RequestRestFragment injectRequestRestFragment(RequestRestFragment instance) {
    // The first call creates the presenter through the DoubleCheck wrapper; later calls return
    // that same object.
    RequestRestFragment_MembersInjector.injectPresenter(
        instance, requestRestPresenterProvider.get());
    RequestRestFragment_MembersInjector.injectLocalStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"));
    RequestRestFragment_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            appComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    RequestRestFragment_MembersInjector.injectTranslateManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.translateManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Setters reject null at once with NullPointerException; build() rejects an input that was never
   * set.
   */
  public static final class Builder {
    private RequestRestModule requestRestModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: builder().appComponent(c).build() without requestRestModule throws
     * IllegalStateException, with the module's canonical name followed by " must be set" as its
     * message.
     */
    public RequestRestComponent build() {
      if (requestRestModule == null) {
        throw new IllegalStateException(
            RequestRestModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRequestRestComponent(this);
    }

    public Builder requestRestModule(RequestRestModule requestRestModule) {
      this.requestRestModule = Preconditions.checkNotNull(requestRestModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Turns AppComponent.logikomFacade() into a Provider for the interactor factory; a null result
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
   * Same pattern for appEvents(); only the presenter factory uses it.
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
