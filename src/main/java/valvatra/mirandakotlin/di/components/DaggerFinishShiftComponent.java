/*
 * Wires the dependencies of FinishShiftFragment, whose presenter also needs an HTTP API and a trip
 * requests repository. A Builder collects a FinishShiftModule, an optional ApiModule and an
 * AppComponent; the constructor builds all providers once, and inject() supplies the fragment's
 * presenter and local storage. Shared preferences, context and local storage from the AppComponent
 * feed an OkHttp client, which feeds a Retrofit builder, which feeds the API. The presenter
 * receives that API along with the view, the SocketInteractor, app events and the repository. Only
 * the view, interactor and presenter are wrapped in DoubleCheck, so only those are created once
 * per component and reused.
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
import valvatra.mirandakotlin.di.modules.FinishShiftModule;
import valvatra.mirandakotlin.di.modules.FinishShiftModule_SocketInteractorFactory;
import valvatra.mirandakotlin.di.modules.FinishShiftModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.FinishShiftModule_RequestRestPresenterFactory;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishShiftFragment;
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishShiftFragment_MembersInjector;
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishShiftPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishShiftView;

public final class DaggerFinishShiftComponent implements FinishShiftComponent {
  private Provider<FinishShiftView> provideView$driver838_2_13_0_1357_prodReleaseProvider;

  private LogikomFacadeProvider logikomFacadeProvider;

  private SocketFacadeProvider socketFacadeProvider;

  private LocalStorageProvider localStorageProvider;

  private Provider<SocketInteractor> socketInteractorProvider;

  private AppEventsProvider appEventsProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private ContextProvider contextProvider;

  /**
   * The three ApiModule factories are stored as concrete types and not wrapped in DoubleCheck, so
   * this component adds no caching to the client, the Retrofit builder or the API.
   */
  private ApiModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;

  private ApiModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private ApiModule_ProvideApiFactory provideApiProvider;

  private TripRequestsRepositoryImplProvider tripRequestsRepositoryImplProvider;

  private Provider<FinishShiftPresenter> requestRestPresenterProvider;

  private AppComponent appComponent;

  /**
   * Private; only Builder.build() calls it, after filling in a default ApiModule if needed.
   */
  private DaggerFinishShiftComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order, because each factory keeps the provider fields it is
   * given at creation time and a provider set after its user would be captured as null. For
   * example, the OkHttp factory needs the preferences, context and storage providers, the Retrofit
   * factory needs the OkHttp one, and the API factory needs the Retrofit one.
   */
  private void initialize(final Builder builder) {

    this.provideView$driver838_2_13_0_1357_prodReleaseProvider =
        DoubleCheck.provider(
            FinishShiftModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.finishShiftModule));

    this.logikomFacadeProvider = new LogikomFacadeProvider(builder.appComponent);

    this.socketFacadeProvider = new SocketFacadeProvider(builder.appComponent);

    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);

    this.socketInteractorProvider =
        DoubleCheck.provider(
            FinishShiftModule_SocketInteractorFactory.create(
                builder.finishShiftModule,
                logikomFacadeProvider,
                socketFacadeProvider,
                localStorageProvider));

    this.appEventsProvider = new AppEventsProvider(builder.appComponent);

    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);

    this.contextProvider = new ContextProvider(builder.appComponent);

    // localStorageProvider is shared here with the interactor and the presenter. Since it does not
    // cache, each consumer gets whatever the AppComponent returns at the time.
    this.provideOkHttpClientProvider =
        ApiModule_ProvideOkHttpClientFactory.create(
            builder.apiModule,
            sharedPreferencesProvider,
            contextProvider,
            localStorageProvider);

    this.provideMirandaRetrofitBuilderProvider =
        ApiModule_ProvideMirandaRetrofitBuilderFactory.create(
            builder.apiModule, provideOkHttpClientProvider);

    this.provideApiProvider =
        ApiModule_ProvideApiFactory.create(builder.apiModule, provideMirandaRetrofitBuilderProvider);

    this.tripRequestsRepositoryImplProvider =
        new TripRequestsRepositoryImplProvider(builder.appComponent);

    // Built last among the providers because it consumes six of them. DoubleCheck then returns the
    // first presenter on every later get().
    this.requestRestPresenterProvider =
        DoubleCheck.provider(
            FinishShiftModule_RequestRestPresenterFactory.create(
                builder.finishShiftModule,
                provideView$driver838_2_13_0_1357_prodReleaseProvider,
                socketInteractorProvider,
                localStorageProvider,
                appEventsProvider,
                provideApiProvider,
                tripRequestsRepositoryImplProvider));

    // Saved last; only inject() reads it directly, for local storage.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(FinishShiftFragment fragment) {
    injectFinishShiftFragment(fragment);
  }

  private FinishShiftFragment injectFinishShiftFragment(FinishShiftFragment instance) {
    // Every fragment injected through this component gets the same presenter, because the provider
    // caches it.
    FinishShiftFragment_MembersInjector.injectPresenter(instance, requestRestPresenterProvider.get());
    // Local storage bypasses localStorageProvider and is checked for null here, throwing
    // NullPointerException with this message.
    FinishShiftFragment_MembersInjector.injectLocalStorage(instance, Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private FinishShiftModule finishShiftModule;

    private ApiModule apiModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run in the order module, ApiModule, AppComponent. A missing FinishShiftModule or
     * AppComponent throws IllegalStateException, while a missing ApiModule is replaced by a new
     * default instance, so callers only need apiModule() to supply their own.
     */
    public FinishShiftComponent build() {
      if (finishShiftModule == null) {
        throw new IllegalStateException(FinishShiftModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFinishShiftComponent(this);
    }

    public Builder finishShiftModule(FinishShiftModule finishShiftModule) {
      this.finishShiftModule = Preconditions.checkNotNull(finishShiftModule);
      return this;
    }

    /**
     * Optional setter that rejects null here, so leaving it unset is the way to get the default.
     */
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
   * Adapts AppComponent.logikomFacade() into a Provider that asks again on every get() and throws
   * on null. The socket facade, local storage and app events classes below do the same for their
   * methods.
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

  /**
   * Feeds the OkHttp client factory; like the others it calls the AppComponent each time rather
   * than holding the preferences.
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

  /**
   * Supplies the AppComponent's Context to the OkHttp client factory, throwing on a null result.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Gives the presenter factory the repository from AppComponent.tripRequestsRepositoryImpl(),
   * fetched anew on each get() and rejected if null.
   */
  private static class TripRequestsRepositoryImplProvider implements Provider<TripRequestsRepositoryImpl> {
    private final AppComponent appComponent;

    TripRequestsRepositoryImplProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TripRequestsRepositoryImpl get() {
      return Preconditions.checkNotNull(appComponent.tripRequestsRepositoryImpl(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
