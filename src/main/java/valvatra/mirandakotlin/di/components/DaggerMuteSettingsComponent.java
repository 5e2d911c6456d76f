/*
 * Builds what a mute settings fragment needs: a presenter made from a view, SharedPreferences,
 * local storage and an API object, plus a translate manager, preferences and an event object taken
 * directly from the parent AppComponent. The API object comes from a chain: an OkHttp client built
 * from preferences, context and storage, then a Retrofit builder, then the API. Only the view and
 * presenter providers are memoized with DoubleCheck. MuteSettingsModule and AppComponent are
 * required. ApiModule falls back to a new instance when it is not given.
 */
package valvatra.mirandakotlin.di.components;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.di.modules.ApiModule;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideApiFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideOkHttpClientFactory;
import valvatra.mirandakotlin.di.modules.MuteSettingsModule;
import valvatra.mirandakotlin.di.modules.MuteSettingsModule_ProvidesMainViewFactory;
import valvatra.mirandakotlin.di.modules.MuteSettingsModule_ProvidesPresenterFactory;
import valvatra.mirandakotlin.ui.mute.MuteSettingsFragment;
import valvatra.mirandakotlin.ui.mute.MuteSettingsFragment_MembersInjector;
import valvatra.mirandakotlin.ui.mute.MuteSettingsPresenter;
import valvatra.mirandakotlin.ui.mute.MuteSettingsView;

public final class DaggerMuteSettingsComponent implements MuteSettingsComponent {
  private Provider<MuteSettingsView> providesMainViewProvider;

  /**
   * The three AppComponent adapters below read from the parent on every get() and keep no value of
   * their own.
   */
  private AppComponentSharedPreferencesProvider sharedPreferencesProvider;

  private AppComponentLocalStorageProvider localStorageProvider;

  private AppComponentContextProvider contextProvider;

  /**
   * These three API factories are not wrapped in DoubleCheck, so any caching of the client,
   * builder or API is left to the ApiModule methods.
   */
  private ApiModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;

  private ApiModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private ApiModule_ProvideApiFactory provideApiProvider;

  private Provider<MuteSettingsPresenter> providesPresenterProvider;

  private AppComponent appComponent;

  private DaggerMuteSettingsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.providesMainViewProvider = DoubleCheck.provider(MuteSettingsModule_ProvidesMainViewFactory.create(builder.muteSettingsModule));
    this.sharedPreferencesProvider = new AppComponentSharedPreferencesProvider(builder.appComponent);
    this.localStorageProvider = new AppComponentLocalStorageProvider(builder.appComponent);
    this.contextProvider = new AppComponentContextProvider(builder.appComponent);
    this.provideOkHttpClientProvider = ApiModule_ProvideOkHttpClientFactory.create(builder.apiModule, sharedPreferencesProvider, contextProvider, localStorageProvider);
    this.provideMirandaRetrofitBuilderProvider = ApiModule_ProvideMirandaRetrofitBuilderFactory.create(builder.apiModule, provideOkHttpClientProvider);
    // Each step of the chain takes the provider created just before it: client, then Retrofit
    // builder, then API.
    this.provideApiProvider = ApiModule_ProvideApiFactory.create(builder.apiModule, provideMirandaRetrofitBuilderProvider);
    // Because this provider is memoized, the whole API chain and the storage lookups run only
    // once, when the presenter is first requested.
    this.providesPresenterProvider = DoubleCheck.provider(MuteSettingsModule_ProvidesPresenterFactory.create(builder.muteSettingsModule, providesMainViewProvider, sharedPreferencesProvider, localStorageProvider, provideApiProvider));
    // Kept for the direct lookups in injectMuteSettingsFragment, which do not go through the
    // adapter providers.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(MuteSettingsFragment muteSettingsFragment) {
    injectMuteSettingsFragment(muteSettingsFragment);
  }

  private MuteSettingsFragment injectMuteSettingsFragment(MuteSettingsFragment instance) {
    // The first call builds the presenter; later injections on this component reuse it.
    MuteSettingsFragment_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
    // These three values are fetched from the parent on each injection and are not memoized here.
    // SharedPreferences therefore reaches the fragment directly and the presenter through its
    // provider.
    MuteSettingsFragment_MembersInjector.injectTranslateManager(instance, Preconditions.checkNotNull(appComponent.translateManager(), "Cannot return null from a non-@Nullable component method"));
    MuteSettingsFragment_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    MuteSettingsFragment_MembersInjector.injectAppEvent(instance, Preconditions.checkNotNull(appComponent.appEvents(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private MuteSettingsModule muteSettingsModule;

    private ApiModule apiModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The order of checks means a missing MuteSettingsModule is reported before a missing
     * AppComponent.
     */
    public MuteSettingsComponent build() {
      if (muteSettingsModule == null) {
        throw new IllegalStateException(MuteSettingsModule.class.getCanonicalName() + " must be set");
      }
      // The only optional dependency: when it is unset, a fresh ApiModule is built with its
      // no-argument constructor.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMuteSettingsComponent(this);
    }

    public Builder muteSettingsModule(MuteSettingsModule muteSettingsModule) {
      this.muteSettingsModule = Preconditions.checkNotNull(muteSettingsModule);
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
   * Bridges the parent's sharedPreferences() to Provider for both the client factory and the
   * presenter factory.
   */
  private static class AppComponentSharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    AppComponentSharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes the parent's localStorage() to the client and presenter factories; a null result
   * throws a NullPointerException.
   */
  private static class AppComponentLocalStorageProvider implements Provider<LocalStorageImpl> {
    private final AppComponent appComponent;

    AppComponentLocalStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStorageImpl get() {
      return Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the OkHttp client factory; it fails with a NullPointerException if the parent
   * returns no context.
   */
  private static class AppComponentContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    AppComponentContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
