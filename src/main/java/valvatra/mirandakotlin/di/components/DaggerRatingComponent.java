/*
 * Builds the object graph for a rating fragment. Its Builder takes an AppComponent and an optional
 * ApiDataModule and RatingModule; the two modules get defaults when absent. The Miranda and
 * app-version network chains are wired as in the other components and merge into a
 * MirandaNetworkFacadeImpl factory. That factory feeds a cached interactor, which in turn feeds a
 * cached presenter. inject() fills a RatingFragment with shared preferences and a translate
 * manager read straight from the AppComponent, plus the cached presenter.
 */
package valvatra.mirandakotlin.di.components;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.di.ApiDataModule;
import valvatra.data.di.ApiDataModule_AppVersionApiBuilderFactory;
import valvatra.data.di.ApiDataModule_AppVersionApiFactory;
import valvatra.data.di.ApiDataModule_ProvideAppVersionHttpClientFactory;
import valvatra.data.di.ApiDataModule_ProvideLoggingInterceptorFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaApiFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaOkHttpClientFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.data.internal.MirandaNetworkFacadeImpl_Factory;
import valvatra.mirandakotlin.core.interactors.utax.RatingInteractor;
import valvatra.mirandakotlin.di.modules.RatingModule;
import valvatra.mirandakotlin.di.modules.RatingModule_IntercatorFactory;
import valvatra.mirandakotlin.di.modules.RatingModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.ui.rating.RatingFragment;
import valvatra.mirandakotlin.ui.rating.RatingFragment_MembersInjector;
import valvatra.mirandakotlin.ui.rating.RatingPresenter;

public final class DaggerRatingComponent implements RatingComponent {
  /**
   * Used by both the Miranda client factory and the app-version client factory. This component
   * does not cache it.
   */
  private ApiDataModule_ProvideLoggingInterceptorFactory provideLoggingInterceptorProvider;

  private DaggerRatingComponent.LocalStorageProvider localStorageProvider;

  /**
   * Read by injectRatingFragment for sharedPreferences and translateManager. There is no adapter
   * provider for preferences here.
   */
  private AppComponent appComponent;

  private DaggerRatingComponent.ContextProvider contextProvider;

  private ApiDataModule_ProvideMirandaOkHttpClientFactory provideMirandaOkHttpClientProvider;

  private ApiDataModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private ApiDataModule_ProvideMirandaApiFactory provideMirandaApiProvider;

  private ApiDataModule_ProvideAppVersionHttpClientFactory provideAppVersionHttpClientProvider;

  private ApiDataModule_AppVersionApiBuilderFactory appVersionApiBuilderProvider;

  private ApiDataModule_AppVersionApiFactory appVersionApiProvider;

  private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;

  /**
   * Declared before intercatorProvider but assigned after it in initialize, because the presenter
   * factory takes it as input.
   */
  private Provider<RatingPresenter> providePresenterProvider;

  /**
   * Cached through DoubleCheck, so one component builds at most one interactor, and that is the
   * one its presenter receives.
   */
  private Provider<RatingInteractor> intercatorProvider;

  private DaggerRatingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order follows dependencies: each create() uses fields already assigned above. The interactor
   * must precede the presenter, or the presenter factory would receive null.
   */
  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;

    // The interceptor, local storage and context are created first because both HTTP client
    // factories below take them.
    this.provideLoggingInterceptorProvider =
        ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);
    this.localStorageProvider = new DaggerRatingComponent.LocalStorageProvider(builder.appComponent);
    this.contextProvider = new DaggerRatingComponent.ContextProvider(builder.appComponent);
    this.provideMirandaOkHttpClientProvider =
        ApiDataModule_ProvideMirandaOkHttpClientFactory.create(
            builder.apiDataModule,
            provideLoggingInterceptorProvider,
            localStorageProvider,
            contextProvider);
    this.provideMirandaRetrofitBuilderProvider =
        ApiDataModule_ProvideMirandaRetrofitBuilderFactory.create(
            builder.apiDataModule, provideMirandaOkHttpClientProvider);
    this.provideMirandaApiProvider =
        ApiDataModule_ProvideMirandaApiFactory.create(
            builder.apiDataModule, provideMirandaRetrofitBuilderProvider);
    // The app-version client takes the shared interceptor and context, but no local storage.
    this.provideAppVersionHttpClientProvider =
        ApiDataModule_ProvideAppVersionHttpClientFactory.create(
            builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);
    this.appVersionApiBuilderProvider =
        ApiDataModule_AppVersionApiBuilderFactory.create(
            builder.apiDataModule, provideAppVersionHttpClientProvider);
    this.appVersionApiProvider =
        ApiDataModule_AppVersionApiFactory.create(builder.apiDataModule, appVersionApiBuilderProvider);
    // The facade needs both APIs plus local storage. It stays uncached here, and the interactor
    // factory is its only consumer.
    this.mirandaNetworkFacadeImplProvider =
        MirandaNetworkFacadeImpl_Factory.create(
            provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);
    // The interactor takes the facade and local storage. The DoubleCheck wrapper means both are
    // first requested when the presenter first asks for the interactor.
    this.intercatorProvider =
        DoubleCheck.provider(
            RatingModule_IntercatorFactory.create(
                builder.ratingModule, mirandaNetworkFacadeImplProvider, localStorageProvider));
    // The presenter depends only on the module and the cached interactor.
    this.providePresenterProvider =
        DoubleCheck.provider(
            RatingModule_ProvidePresenterFactory.create(builder.ratingModule, intercatorProvider));
  }

  @Override
  public void inject(RatingFragment fragment) {
    injectRatingFragment(fragment);
  }

  /**
   * Fields are set in this order: sharedPreferences, presenter, translateManager. A null from
   * either appComponent call throws NullPointerException with the message. A null translateManager
   * therefore fails after the presenter has already been built and set.
   */
  private RatingFragment injectRatingFragment(RatingFragment instance) {
    RatingFragment_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    RatingFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    RatingFragment_MembersInjector.injectTranslateManager(instance, Preconditions.checkNotNull(appComponent.translateManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ApiDataModule apiDataModule;

    private RatingModule ratingModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Unlike appComponent, both modules are optional: each gets a fresh default instance, so only
     * a missing AppComponent throws.
     */
    public RatingComponent build() {
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (ratingModule == null) {
        this.ratingModule = new RatingModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRatingComponent(this);
    }

    public Builder ratingModule(RatingModule ratingModule) {
      // Rejects null immediately with NullPointerException, so build() sees null only when the
      // setter was never called.
      this.ratingModule = Preconditions.checkNotNull(ratingModule);
      return this;
    }

    public Builder apiDataModule(ApiDataModule apiDataModule) {
      this.apiDataModule = Preconditions.checkNotNull(apiDataModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Reads appComponent.localStorage() on every get() and throws NullPointerException on null. The
   * OkHttp client, facade and interactor factories share it.
   */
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

  /**
   * Reads appComponent.context() on every get() with the same null check. Both HTTP client
   * factories use it.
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
}
