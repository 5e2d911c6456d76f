/*
 * Builds the object graph for the hot map screen and fills a HotMapFragment's fields from it. The
 * Builder collects the modules and the parent AppComponent, and initialize wires providers in
 * dependency order. The chain runs from shared preferences, context and local storage to an HTTP
 * client, then a Retrofit builder, then the API, and that API feeds the presenter. The presenter
 * and view providers are memoized per component instance. Everything else is read from
 * AppComponent on each request, so build() must succeed before inject is called.
 */
package valvatra.mirandakotlin.di.components;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.EstimateFacadeImpl;
import valvatra.mirandakotlin.di.modules.ApiModule;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideApiFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideOkHttpClientFactory;
import valvatra.mirandakotlin.di.modules.HotMapModule;
import valvatra.mirandakotlin.di.modules.HotMapModule_PresenterFactory;
import valvatra.mirandakotlin.di.modules.HotMapModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.dashboard.HotMapFragment;
import valvatra.mirandakotlin.ui.dashboard.HotMapFragment_MembersInjector;
import valvatra.mirandakotlin.ui.dashboard.HotMapPresenter;
import valvatra.mirandakotlin.ui.dashboard.HotMapView;

@SuppressWarnings("unchecked")
public final class DaggerHotMapComponent implements HotMapComponent {
  /**
   * Parent component, kept only for the direct lookups in injectHotMapFragment; the provider
   * classes below hold their own reference to it.
   */
  private AppComponent appComponent;

  private AppEventsProvider appEventsProvider;

  /**
   * Wrapped in DoubleCheck, so every inject on this component instance receives the same
   * presenter.
   */
  private Provider<HotMapPresenter> presenterProvider;

  private MapFacadeProvider mapFacadeProvider;

  private LocalStorageProvider localStorageProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  /**
   * Unwrapped factory: each get() calls the module method again, with no caching at this level.
   */
  private ApiModule_ProvideApiFactory provideApiProvider;

  private ApiModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;

  private ApiModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private ContextProvider contextProvider;

  private Provider<HotMapView> provideView$driver838_2_13_0_1357_prodReleaseProvider;

  private DaggerHotMapComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Views come first because the presenter factory below captures this provider; a provider
    // passed before assignment would be stored as null and fail only on the first get().
    this.provideView$driver838_2_13_0_1357_prodReleaseProvider =
        DoubleCheck.provider(
            HotMapModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.hotMapModule));

    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);

    this.appEventsProvider = new AppEventsProvider(builder.appComponent);

    this.mapFacadeProvider = new MapFacadeProvider(builder.appComponent);

    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);

    this.contextProvider = new ContextProvider(builder.appComponent);

    // The HTTP client factory reads preferences, context and local storage through the adapters
    // built just above, so those adapters must already be assigned.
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

    // Takes six dependencies: the memoized view, the three AppComponent adapters, the shared
    // preferences adapter and the unscoped API chain. Only the first presenter request runs this
    // factory.
    this.presenterProvider =
        DoubleCheck.provider(
            HotMapModule_PresenterFactory.create(
                builder.hotMapModule,
                provideView$driver838_2_13_0_1357_prodReleaseProvider,
                localStorageProvider,
                appEventsProvider,
                mapFacadeProvider,
                provideApiProvider,
                sharedPreferencesProvider));

    // Assigned last because it is read only after construction, in injectHotMapFragment.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(HotMapFragment hotMapFragment) {
    injectHotMapFragment(hotMapFragment);
  }

  /**
   * Sets the presenter from the memoized provider, then fetches app events, local storage, shared
   * preferences and the translate manager straight from AppComponent on each call. A null from any
   * of these throws NullPointerException with the given message, and the fragment is left partly
   * injected.
   */
  private HotMapFragment injectHotMapFragment(HotMapFragment instance) {
    HotMapFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    HotMapFragment_MembersInjector.injectAppEvents(
        instance,
        Preconditions.checkNotNull(
            appComponent.appEvents(), "Cannot return null from a non-@Nullable component method"));
    HotMapFragment_MembersInjector.injectLocalStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"));
    HotMapFragment_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            appComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    HotMapFragment_MembersInjector.injectTranslateManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.translateManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private HotMapModule hotMapModule;

    private ApiModule apiModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks hotMapModule before appComponent, so when both are missing the error names
     * HotMapModule. A missing apiModule is replaced by a new default that is stored in the
     * builder, so later build() calls on the same builder reuse it.
     */
    public HotMapComponent build() {
      if (hotMapModule == null) {
        throw new IllegalStateException(HotMapModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHotMapComponent(this);
    }

    /**
     * Null is rejected here with NullPointerException, so the null checks in build() catch only
     * setters that were never called.
     */
    public Builder hotMapModule(HotMapModule hotMapModule) {
      this.hotMapModule = Preconditions.checkNotNull(hotMapModule);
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
   * Adapts a component method to Provider. Each get() asks AppComponent again and caches nothing.
   */
  private static class AppEventsProvider implements Provider<AppEvents> {
    private final AppComponent appComponent;

    AppEventsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppEvents get() {
      return Preconditions.checkNotNull(
          appComponent.appEvents(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
    private final AppComponent appComponent;

    LocalStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStorageImpl get() {
      return Preconditions.checkNotNull(
          appComponent.localStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes AppComponent.mapFacade() typed as EstimateFacadeImpl for the presenter factory.
   */
  private static class MapFacadeProvider implements Provider<EstimateFacadeImpl> {
    private final AppComponent appComponent;

    MapFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EstimateFacadeImpl get() {
      return Preconditions.checkNotNull(
          appComponent.mapFacade(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    SharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(
          appComponent.sharedPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
