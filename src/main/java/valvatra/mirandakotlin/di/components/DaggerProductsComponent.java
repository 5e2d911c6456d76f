/*
 * Wires a ProductsFragment's presenter through a chain of providers rooted in a parent
 * AppComponent and an ApiModule. The Builder gathers the modules and initialize links the
 * providers once. SharedPreferences, Context and local storage from the AppComponent feed an
 * OkHttp client, then Retrofit, then the API, then the interactor and then the presenter. inject
 * pulls the presenter into the fragment. Interactor and presenter are wrapped in DoubleCheck, so
 * each fragment injected by one component instance receives the same presenter, backed by the same
 * interactor.
 */
package valvatra.mirandakotlin.di.components;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.di.modules.ApiModule;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideApiFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideOkHttpClientFactory;
import valvatra.mirandakotlin.di.modules.ProductsModule;
import valvatra.mirandakotlin.di.modules.ProductsModule_ProvideInteractorFactory;
import valvatra.mirandakotlin.di.modules.ProductsModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.ui.tariff.productlist.ProductsFragment;
import valvatra.mirandakotlin.ui.tariff.productlist.ProductsFragment_MembersInjector;
import valvatra.mirandakotlin.ui.tariff.productlist.ProductsInteractor;
import valvatra.mirandakotlin.ui.tariff.productlist.ProductsPresenter;

public final class DaggerProductsComponent implements ProductsComponent {
  /**
   * Memoized by DoubleCheck, so the presenter factory is handed the same interactor on every get,
   * and the API chain under it runs at most once per component.
   */
  private Provider<ProductsInteractor> provideInteractorProvider;

  private Provider<ProductsPresenter> providePresenterProvider;

  /**
   * This and the next two fields adapt AppComponent getters into Provider objects so the ApiModule
   * factories can take them like any other dependency.
   */
  private ContextProvider contextProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private LocalStorageProvider localStorageProvider;

  private ApiModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;

  private ApiModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private ApiModule_ProvideApiFactory provideApiProvider;

  private DaggerProductsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each create call captures the provider fields already assigned. Moving
   * provideApiProvider above provideMirandaRetrofitBuilderProvider would hand the API factory a
   * null provider, and the first get would then fail.
   */
  private void initialize(final Builder builder) {

    this.sharedPreferencesProvider =
        new SharedPreferencesProvider(builder.appComponent);

    this.contextProvider =
        new ContextProvider(builder.appComponent);

    this.localStorageProvider =
        new LocalStorageProvider(builder.appComponent);

    // The client depends on all three AppComponent adapters, so it reads SharedPreferences,
    // Context and local storage from the parent each time this unscoped factory is asked for a
    // client.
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
        ApiModule_ProvideApiFactory.create(
            builder.apiModule, provideMirandaRetrofitBuilderProvider);

    this.provideInteractorProvider =
        DoubleCheck.provider(
            ProductsModule_ProvideInteractorFactory.create(
                builder.productsModule, provideApiProvider));

    // Wrapped in DoubleCheck like the interactor, so repeated inject calls on one component hand
    // out a single presenter instance.
    this.providePresenterProvider =
        DoubleCheck.provider(
            ProductsModule_ProvidePresenterFactory.create(
                builder.productsModule, provideInteractorProvider));
  }

  @Override
  public void inject(ProductsFragment fragment) {
    injectProductsFragment(fragment);
  }

  /**
   * Only the presenter is injected. Because of DoubleCheck, the first call builds the whole chain
   * and later calls reuse the same presenter.
   */
  private ProductsFragment injectProductsFragment(ProductsFragment instance) {
    ProductsFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ProductsModule productsModule;

    private ApiModule apiModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * productsModule and appComponent must be supplied or build throws IllegalStateException,
     * while apiModule falls back to a default ApiModule when none was set.
     */
    public ProductsComponent build() {
      if (productsModule == null) {
        throw new IllegalStateException(ProductsModule.class.getCanonicalName()
            + " must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProductsComponent(this);
    }

    public Builder productsModule(ProductsModule productsModule) {
      this.productsModule = checkNotNull(productsModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = checkNotNull(apiModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get asks the AppComponent afresh rather than caching. A null from the parent becomes a
   * NullPointerException carrying the message below, instead of a null reaching the client
   * factory.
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

  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    SharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
}
