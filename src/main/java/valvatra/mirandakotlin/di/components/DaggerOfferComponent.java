/*
 * Assembles OfferActivity's dependencies from the parent AppComponent plus ApiModule and
 * OfferModule. The builder collects the three, and build() fills in default modules and requires
 * the parent. initialize wraps parent accessors in small providers and chains ApiModule's
 * factories into an API provider, and inject fills the activity. Values flow from parent accessors
 * through those providers into the one cached presenter, while the activity's other three fields
 * are read from the parent directly. The component's only state is its provider fields and the
 * parent reference.
 */
package valvatra.mirandakotlin.di.components;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.RoutingFacadeImpl;
import valvatra.mirandakotlin.di.modules.ApiModule;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideApiFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideOkHttpClientFactory;
import valvatra.mirandakotlin.di.modules.OfferModule;
import valvatra.mirandakotlin.di.modules.OfferModule_ProvideOfferPresenterFactory;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.offer.OfferActivity;
import valvatra.mirandakotlin.ui.offer.OfferActivity_MembersInjector;
import valvatra.mirandakotlin.ui.offer.OfferPresenter;
import valvatra.mirandakotlin.utils.AudioManagerImpl;

/**
 * Builds the offer screen's presenter from the module plus eight providers. Only the presenter is
 * cached per component; every other value is re-read on each use.
 */
public final class DaggerOfferComponent implements OfferComponent {
  /**
   * Typed as the Provider interface because DoubleCheck.provider returns that; every other field
   * keeps its concrete class.
   */
  private Provider<OfferPresenter> provideOfferPresenterProvider;

  /**
   * Shared by two consumers: the OkHttp client factory and the presenter factory.
   */
  private AppComponentSharedPreferencesProvider sharedPreferencesProvider;

  /**
   * Also feeds both the client factory and the presenter factory.
   */
  private AppComponentLocalStorageProvider localStorageProvider;

  /**
   * Its only consumer is the OkHttp client factory; the presenter never receives a Context
   * directly.
   */
  private AppComponentContextProvider contextProvider;

  /**
   * Root of the API chain; it reads shared preferences, context and local storage through the
   * providers above.
   */
  private ApiModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;

  /**
   * Depends only on the module and the client factory, not on any parent value directly.
   */
  private ApiModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  /**
   * The presenter factory receives this end of the chain, never the client or builder factories.
   */
  private ApiModule_ProvideApiFactory provideApiProvider;

  /**
   * This wrapper and the four after it feed only the presenter factory; the injection method does
   * not use translateManagerProvider.
   */
  private AppComponentTripRequestsRepositoryImplProvider tripRequestsRepositoryImplProvider;

  private AppComponentRoutingFacadeProvider routingFacadeProvider;

  private AppComponentAudioManagerProvider audioManagerProvider;

  private AppComponentSharedPrefManagerProvider sharedPrefManagerProvider;

  private AppComponentTranslateManagerProvider translateManagerProvider;

  /**
   * Same object that every wrapper holds; replacing it here would not redirect the wrappers.
   */
  private AppComponent appComponent;

  /**
   * Private, so only Builder.build() reaches it, after the parent has been checked; initialize
   * never sees a null parent.
   */
  private DaggerOfferComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call starts a fresh Builder with no modules or parent set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * provideOfferPresenterProvider is declared first but assigned last, because its factory
   * captures the other eight provider fields; assigning it earlier would pass null for them. The
   * ApiModule chain must likewise go client, then Retrofit builder, then API.
   */
  private void initialize(final Builder builder) {
    // These three must be set before the client factory, which captures their current values and
    // would otherwise get null.
    this.sharedPreferencesProvider = new AppComponentSharedPreferencesProvider(builder.appComponent);
    this.localStorageProvider = new AppComponentLocalStorageProvider(builder.appComponent);
    this.contextProvider = new AppComponentContextProvider(builder.appComponent);
    // These factories are uncached, so every get() calls into ApiModule again. That is only once
    // per presenter while the DoubleCheck wrapper stays.
    this.provideOkHttpClientProvider = ApiModule_ProvideOkHttpClientFactory.create(builder.apiModule, sharedPreferencesProvider, contextProvider, localStorageProvider);
    this.provideMirandaRetrofitBuilderProvider = ApiModule_ProvideMirandaRetrofitBuilderFactory.create(builder.apiModule, provideOkHttpClientProvider);
    this.provideApiProvider = ApiModule_ProvideApiFactory.create(builder.apiModule, provideMirandaRetrofitBuilderProvider);
    // The remaining five wrappers depend on nothing above, so their order among themselves is
    // free.
    this.tripRequestsRepositoryImplProvider = new AppComponentTripRequestsRepositoryImplProvider(builder.appComponent);
    this.routingFacadeProvider = new AppComponentRoutingFacadeProvider(builder.appComponent);
    this.audioManagerProvider = new AppComponentAudioManagerProvider(builder.appComponent);
    this.sharedPrefManagerProvider = new AppComponentSharedPrefManagerProvider(builder.appComponent);
    this.translateManagerProvider = new AppComponentTranslateManagerProvider(builder.appComponent);
    // DoubleCheck makes the presenter a per-component singleton, created lazily on the first
    // injection rather than during build().
    this.provideOfferPresenterProvider = DoubleCheck.provider(OfferModule_ProvideOfferPresenterFactory.create(builder.offerModule, sharedPreferencesProvider, localStorageProvider, provideApiProvider, tripRequestsRepositoryImplProvider, routingFacadeProvider, audioManagerProvider, sharedPrefManagerProvider, translateManagerProvider));
    // Set after the providers, which use builder.appComponent directly; only the injection method
    // reads this field.
    this.appComponent = builder.appComponent;
  }

  /**
   * Fills the activity in place; injecting the same activity twice rewrites all four fields, the
   * presenter with the same cached object.
   */
  @Override
  public void inject(OfferActivity offerActivity) {
    injectOfferActivity(offerActivity);
  }

  /**
   * Returns its argument for chaining; inject discards the result.
   */
  private OfferActivity injectOfferActivity(OfferActivity instance) {
    // The presenter received its inputs when it was first built. The three fields after it are
    // fetched from AppComponent again on every injection.
    OfferActivity_MembersInjector.injectPresenter(instance, provideOfferPresenterProvider.get());
    // Goes to the parent directly, bypassing translateManagerProvider, so the activity and the
    // presenter receive their translate managers through separate calls.
    OfferActivity_MembersInjector.injectTranslateManager(instance, Preconditions.checkNotNull(appComponent.translateManager(), "Cannot return null from a non-@Nullable component method"));
    // A null from any accessor throws NullPointerException midway, leaving the presenter and any
    // earlier fields already set on the activity.
    OfferActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    OfferActivity_MembersInjector.injectLocalStorage(instance, Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * build() may be called repeatedly; each call makes a new component with its own presenter,
   * while the stored modules are reused.
   */
  public static final class Builder {
    private OfferModule offerModule;

    private ApiModule apiModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Only appComponent is required here. Both modules get a default instance when not supplied,
     * so offerModule() and apiModule() are needed only to pass configured modules.
     */
    public OfferComponent build() {
      // Defaults are stored before the parent check, so a build() that throws still leaves default
      // modules in the builder.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (offerModule == null) {
        this.offerModule = new OfferModule();
      }
      // The message is AppComponent's canonical class name followed by must be set.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOfferComponent(this);
    }

    /**
     * A null argument throws at once. To use the build() default, skip the setter instead.
     */
    public Builder offerModule(OfferModule offerModule) {
      this.offerModule = Preconditions.checkNotNull(offerModule);
      return this;
    }

    /**
     * A later call replaces an earlier module; the last one set before build() is used, and that
     * same object goes to every component built afterward.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Required: build() throws IllegalStateException without it, while a null here fails earlier
     * with NullPointerException.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each wrapper below stores only the parent component and calls it on every get(). None of them
   * caches, and each throws NullPointerException with the shown message on a null result.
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

  private static class AppComponentLocalStorageProvider implements Provider<LocalStorageImpl> {
    private final AppComponent appComponent;

    AppComponentLocalStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStorageImpl get() {
      // Feeds the factories only; the activity's localStorage field is fetched separately by the
      // injection method.
      return Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  private static class AppComponentTripRequestsRepositoryImplProvider implements Provider<TripRequestsRepositoryImpl> {
    private final AppComponent appComponent;

    AppComponentTripRequestsRepositoryImplProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TripRequestsRepositoryImpl get() {
      // Returns whatever the parent holds; whether the presenter and other screens share one
      // repository depends on the parent's scoping.
      return Preconditions.checkNotNull(appComponent.tripRequestsRepositoryImpl(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentRoutingFacadeProvider implements Provider<RoutingFacadeImpl> {
    private final AppComponent appComponent;

    AppComponentRoutingFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RoutingFacadeImpl get() {
      return Preconditions.checkNotNull(appComponent.routingFacade(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentAudioManagerProvider implements Provider<AudioManagerImpl> {
    private final AppComponent appComponent;

    AppComponentAudioManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AudioManagerImpl get() {
      // As with the other wrappers, a null audio manager fails when the presenter is first built,
      // not during build().
      return Preconditions.checkNotNull(appComponent.audioManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentSharedPrefManagerProvider implements Provider<SharedPrefManagerImpl> {
    private final AppComponent appComponent;

    AppComponentSharedPrefManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPrefManagerImpl get() {
      return Preconditions.checkNotNull(appComponent.sharedPrefManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentTranslateManagerProvider implements Provider<TranslateManagerImpl> {
    private final AppComponent appComponent;

    AppComponentTranslateManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TranslateManagerImpl get() {
      return Preconditions.checkNotNull(appComponent.translateManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
