/*
 * Assembles what RegulationRatingActivity needs from a RegulationRatingModule, an ApiDataModule
 * and a parent AppComponent. Initialization chains network factories: a logging interceptor feeds
 * two HTTP clients, each client feeds a Retrofit builder, the builders yield the main API and the
 * version API, and both APIs plus local storage build the network facade. That facade feeds the
 * rating interactor, which feeds the presenter; only the view, interactor and presenter are
 * wrapped in DoubleCheck. Because the interactor is cached, the unscoped network chain runs once
 * per component instance, when the presenter is first requested during inject().
 */
package valvatra.mirandakotlin.di.components;

import android.content.Context;

import dagger.internal.DoubleCheck;

import static dagger.internal.Preconditions.checkNotNull;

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
import valvatra.mirandakotlin.di.modules.RegulationRatingModule;
import valvatra.mirandakotlin.di.modules.RegulationRatingModule_IntercatorFactory;
import valvatra.mirandakotlin.di.modules.RegulationRatingModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.di.modules.RegulationRatingModule_ProvideRegulationRatingViewFactory;
import valvatra.mirandakotlin.ui.rating.RegulationRatingActivity;
import valvatra.mirandakotlin.ui.rating.RegulationRatingActivity_MembersInjector;
import valvatra.mirandakotlin.ui.rating.RegulationRatingPresenter;
import valvatra.mirandakotlin.ui.rating.RegulationRatingView;

@SuppressWarnings("ALL")
public final class DaggerRegulationRatingComponent implements RegulationRatingComponent {
  /**
   * Read only during injection, for sharedPreferences() and translateManager(); the providers keep
   * their own references.
   */
  private AppComponent appComponent;

  private Provider<RegulationRatingView> provideRegulationRatingViewProvider;

  /**
   * Plain factories, not DoubleCheck-wrapped: every get() calls into the module again, so nothing
   * in this chain is shared between callers unless the module itself shares it.
   */
  private ApiDataModule_ProvideLoggingInterceptorFactory provideLoggingInterceptorProvider;

  private LocalStorageProvider localStorageProvider;

  private ContextProvider contextProvider;

  private ApiDataModule_ProvideMirandaOkHttpClientFactory provideMirandaOkHttpClientProvider;

  private ApiDataModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private ApiDataModule_ProvideMirandaApiFactory provideMirandaApiProvider;

  private ApiDataModule_ProvideAppVersionHttpClientFactory provideAppVersionHttpClientProvider;

  private ApiDataModule_AppVersionApiBuilderFactory appVersionApiBuilderProvider;

  private ApiDataModule_AppVersionApiFactory appVersionApiProvider;

  private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;

  private Provider<RatingInteractor> intercatorProvider;

  private Provider<RegulationRatingPresenter> providePresenterProvider;

  private DaggerRegulationRatingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned first here, though initialize does not depend on it; the adapters read
    // builder.appComponent directly.
    this.appComponent = builder.appComponent;
    this.provideRegulationRatingViewProvider =
        DoubleCheck.provider(
            RegulationRatingModule_ProvideRegulationRatingViewFactory.create(
                builder.regulationRatingModule));
    // One interceptor factory is handed to both HTTP client factories below; since it is unscoped,
    // each client resolution asks the module for an interceptor separately.
    this.provideLoggingInterceptorProvider =
        ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    // The main client depends on the interceptor, local storage and context from the parent; the
    // version client below takes no local storage.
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
    this.provideAppVersionHttpClientProvider =
        ApiDataModule_ProvideAppVersionHttpClientFactory.create(
            builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);
    this.appVersionApiBuilderProvider =
        ApiDataModule_AppVersionApiBuilderFactory.create(
            builder.apiDataModule, provideAppVersionHttpClientProvider);
    this.appVersionApiProvider =
        ApiDataModule_AppVersionApiFactory.create(
            builder.apiDataModule, appVersionApiBuilderProvider);
    // Joins the two independent API chains with local storage; this factory is also unscoped, so a
    // new facade would be built on each get().
    this.mirandaNetworkFacadeImplProvider =
        MirandaNetworkFacadeImpl_Factory.create(
            provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);
    // DoubleCheck makes this the caching point: the facade and everything beneath it are built
    // once, when the interactor is first resolved.
    this.intercatorProvider =
        DoubleCheck.provider(
            RegulationRatingModule_IntercatorFactory.create(
                builder.regulationRatingModule,
                mirandaNetworkFacadeImplProvider,
                localStorageProvider));
    // The presenter gets the cached view and the cached interactor, so repeated inject() calls
    // share one presenter and one interactor.
    this.providePresenterProvider =
        DoubleCheck.provider(
            RegulationRatingModule_ProvidePresenterFactory.create(
                builder.regulationRatingModule,
                provideRegulationRatingViewProvider,
                intercatorProvider));
  }

  @Override
  public void inject(RegulationRatingActivity activity) {
    injectRegulationRatingActivity(activity);
  }

  private RegulationRatingActivity injectRegulationRatingActivity(RegulationRatingActivity instance) {
    // Injection order is shared preferences, presenter, then translate manager; a null from the
    // parent throws before any later field is set.
    RegulationRatingActivity_MembersInjector.injectSharedPreferences(instance, checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    RegulationRatingActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    RegulationRatingActivity_MembersInjector.injectTranslateManager(instance, checkNotNull(appComponent.translateManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects modules before construction; the component copies what it needs in initialize, so
   * later changes to a Builder do not reach a built component.
   */
  public static final class Builder {
    private RegulationRatingModule regulationRatingModule;

    private ApiDataModule apiDataModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The rating module and the parent component are mandatory, but ApiDataModule is optional and
     * gets a default instance, so callers normally pass only the first two.
     */
    public RegulationRatingComponent build() {
      if (regulationRatingModule == null) {
        throw new IllegalStateException(RegulationRatingModule.class.getCanonicalName() + " must be set");
      }
      if (apiDataModule == null) {
        // The default is stored on the Builder itself, so a second build() from the same Builder
        // reuses this instance.
        this.apiDataModule = new ApiDataModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegulationRatingComponent(this);
    }

    public Builder regulationRatingModule(RegulationRatingModule regulationRatingModule) {
      this.regulationRatingModule = checkNotNull(regulationRatingModule);
      return this;
    }

    public Builder apiDataModule(ApiDataModule apiDataModule) {
      this.apiDataModule = checkNotNull(apiDataModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the parent's localStorage() to a Provider; it is shared by the client, facade and
   * interactor factories, and each get() queries the parent again.
   */
  private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
    private final AppComponent appComponent;

    LocalStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStorageImpl get() {
      return checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the parent's Context to both HTTP client factories, null-checked on every call.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
