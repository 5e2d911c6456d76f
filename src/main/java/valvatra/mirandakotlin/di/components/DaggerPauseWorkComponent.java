/*
 * Connects PauseWorkDialog to its presenter, using a PauseWorkModule, an ApiModule and a parent
 * AppComponent. The Builder collects these inputs and build() checks them. The private constructor
 * then runs initialize once to link the providers into a chain. Nothing in the chain is created
 * until inject asks the presenter provider for a value. That request pulls, in turn, the view, the
 * socket interactor, local storage, app events, the API chain and the trip requests repository.
 * The provider classes that read from AppComponent pass each get() to the matching AppComponent
 * method and throw if it returns null.
 */
package valvatra.mirandakotlin.di.components;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;
import valvatra.data.internal.LogikomNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.di.modules.ApiModule;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideApiFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideOkHttpClientFactory;
import valvatra.mirandakotlin.di.modules.PauseWorkModule;
import valvatra.mirandakotlin.di.modules.PauseWorkModule_SocketInteractorFactory;
import valvatra.mirandakotlin.di.modules.PauseWorkModule_PauseWorkPresenterFactory;
import valvatra.mirandakotlin.di.modules.PauseWorkModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.report.PauseWorkDialog;
import valvatra.mirandakotlin.ui.logikom.dashboard.report.PauseWorkDialog_MembersInjector;
import valvatra.mirandakotlin.ui.logikom.dashboard.report.PauseWorkPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.report.PauseWorkView;

/**
 * Builds the object graph for PauseWorkDialog. Three bindings are held once per component
 * instance: the view, the SocketInteractor from socketInteractorProvider, and the presenter.
 * Everything else is fetched or built anew on each request.
 */
public final class DaggerPauseWorkComponent implements PauseWorkComponent {
  /**
   * DoubleCheck keeps the first view the module returns and hands that same view to every later
   * get().
   */
  private Provider<PauseWorkView> provideViewProvider;

  /**
   * This provider and the others of its kind hold only the AppComponent and ask it again on each
   * get().
   */
  private LogikomFacadeProvider logikomFacadeProvider;

  private SocketFacadeProvider socketFacadeProvider;

  private LocalStorageProvider localStorageProvider;

  /**
   * Kept once per component; on its first get() the module receives the logikom facade, the socket
   * facade and local storage.
   */
  private Provider<SocketInteractor> socketInteractorProvider;

  private AppEventsProvider appEventsProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private ContextProvider contextProvider;

  /**
   * Not wrapped in DoubleCheck, so this component keeps no client between calls; the factory is
   * handed the shared preferences, context and local storage providers.
   */
  private ApiModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;

  private ApiModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  /**
   * This is the end of the client, then Retrofit builder, then API chain, and it is handed to the
   * presenter factory.
   */
  private ApiModule_ProvideApiFactory provideApiProvider;

  private TripRequestsRepositoryImplProvider tripRequestsRepositoryImplProvider;

  /**
   * Kept once per component, so this presenter and everything it was built from are shared by
   * every dialog this component injects.
   */
  private Provider<PauseWorkPresenter> pauseWorkPresenterProvider;

  /**
   * Only Builder.build() calls this, after it has checked that the required inputs are set.
   */
  private DaggerPauseWorkComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before any factory that takes it, because create() receives the
   * field's value at that moment; for example, localStorageProvider must exist before the socket
   * interactor, client and presenter factories are created.
   */
  private void initialize(final Builder builder) {
    // builder.pauseWorkModule is non-null here, because build() refuses to continue without it.
    this.provideViewProvider = DoubleCheck.provider(PauseWorkModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory.create(builder.pauseWorkModule));
    this.logikomFacadeProvider = new LogikomFacadeProvider(builder.appComponent);
    this.socketFacadeProvider = new SocketFacadeProvider(builder.appComponent);
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    this.socketInteractorProvider = DoubleCheck.provider(PauseWorkModule_SocketInteractorFactory.create(builder.pauseWorkModule, logikomFacadeProvider, socketFacadeProvider, localStorageProvider));
    this.appEventsProvider = new AppEventsProvider(builder.appComponent);
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.provideOkHttpClientProvider = ApiModule_ProvideOkHttpClientFactory.create(builder.apiModule, sharedPreferencesProvider, contextProvider, localStorageProvider);
    this.provideMirandaRetrofitBuilderProvider = ApiModule_ProvideMirandaRetrofitBuilderFactory.create(builder.apiModule, provideOkHttpClientProvider);
    this.provideApiProvider = ApiModule_ProvideApiFactory.create(builder.apiModule, provideMirandaRetrofitBuilderProvider);
    this.tripRequestsRepositoryImplProvider = new TripRequestsRepositoryImplProvider(builder.appComponent);
    // The presenter factory takes the module and six providers, in the order it declares, and
    // DoubleCheck keeps its result.
    this.pauseWorkPresenterProvider = DoubleCheck.provider(PauseWorkModule_PauseWorkPresenterFactory.create(builder.pauseWorkModule, provideViewProvider, socketInteractorProvider, localStorageProvider, appEventsProvider, provideApiProvider, tripRequestsRepositoryImplProvider));
  }

  @Override
  public void inject(PauseWorkDialog dialog) {
    injectPauseWorkDialog(dialog);
  }

  private PauseWorkDialog injectPauseWorkDialog(PauseWorkDialog instance) {
    // The first injection builds the presenter together with its dependencies; any later injection
    // through the same component receives that same presenter.
    PauseWorkDialog_MembersInjector.injectPresenter(instance, pauseWorkPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ApiModule apiModule;

    private PauseWorkModule pauseWorkModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * PauseWorkModule is checked first, so if both required inputs are missing the error names
     * PauseWorkModule. A missing ApiModule is replaced with a new default one, not rejected.
     */
    public PauseWorkComponent build() {
      if (pauseWorkModule == null) {
        throw new IllegalStateException(PauseWorkModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPauseWorkComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException at once on null, so build() only has to detect
     * inputs that were never set; a repeated call replaces the earlier module.
     */
    public Builder pauseWorkModule(PauseWorkModule pauseWorkModule) {
      this.pauseWorkModule = Preconditions.checkNotNull(pauseWorkModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * There is no caching at this level; whether the same facade comes back each time depends
   * entirely on AppComponent.
   */
  private static class LogikomFacadeProvider implements Provider<LogikomNetworkFacadeImpl> {
    private final AppComponent appComponent;

    LogikomFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LogikomNetworkFacadeImpl get() {
      LogikomNetworkFacadeImpl returnedValue = appComponent.logikomFacade();
      // A null from the parent becomes a NullPointerException here, instead of being passed on
      // into the factories.
      if (returnedValue == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return returnedValue;
    }
  }

  private static class SocketFacadeProvider implements Provider<SocketFacadeImpl> {
    private final AppComponent appComponent;

    SocketFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SocketFacadeImpl get() {
      SocketFacadeImpl returnedValue = appComponent.socketFacade();
      if (returnedValue == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return returnedValue;
    }
  }

  /**
   * Used by three factories: the socket interactor, the client and the presenter.
   */
  private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
    private final AppComponent appComponent;

    LocalStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStorageImpl get() {
      LocalStorageImpl returnedValue = appComponent.localStorage();
      if (returnedValue == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return returnedValue;
    }
  }

  private static class AppEventsProvider implements Provider<AppEvents> {
    private final AppComponent appComponent;

    AppEventsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppEvents get() {
      AppEvents returnedValue = appComponent.appEvents();
      if (returnedValue == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return returnedValue;
    }
  }

  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    SharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      SharedPreferences returnedValue = appComponent.sharedPreferences();
      if (returnedValue == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return returnedValue;
    }
  }

  /**
   * Only the client factory uses this provider.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      Context returnedValue = appComponent.context();
      if (returnedValue == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return returnedValue;
    }
  }

  /**
   * Each get() calls appComponent.tripRequestsRepositoryImpl() anew; a null result throws, as in
   * the other providers.
   */
  private static class TripRequestsRepositoryImplProvider implements Provider<TripRequestsRepositoryImpl> {
    private final AppComponent appComponent;

    TripRequestsRepositoryImplProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TripRequestsRepositoryImpl get() {
      TripRequestsRepositoryImpl returnedValue = appComponent.tripRequestsRepositoryImpl();
      if (returnedValue == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return returnedValue;
    }
  }
}
