/*
 * Supplies an OrdersClassesFragment with its presenter by chaining providers from ApiDataModule,
 * OrdersClassesModule and a parent AppComponent. initialize wires the provider graph once. A
 * logging interceptor, local storage and the context feed an HTTP client, then a Retrofit builder,
 * then the main API. A second client built from the interceptor and context feeds the app-version
 * API. Both APIs and local storage feed the network facade, which together with the context yields
 * the interactor, and the interactor yields the presenter.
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
import valvatra.mirandakotlin.di.modules.OrdersClassesModule;
import valvatra.mirandakotlin.di.modules.OrdersClassesModule_ProvideInteractorFactory;
import valvatra.mirandakotlin.di.modules.OrdersClassesModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersclasses.OrdersClassesFragment;
import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersclasses.OrdersClassesFragment_MembersInjector;
import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersclasses.OrdersClassesInteractor;
import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersclasses.OrdersClassesPresenter;

public final class DaggerOrdersClassesComponent implements OrdersClassesComponent {
  /**
   * Every provider field is assigned exactly once in initialize and read only after construction,
   * so none is null once the component exists.
   */
  private ApiDataModule_AppVersionApiBuilderFactory appVersionApiBuilderProvider;

  private ApiDataModule_AppVersionApiFactory appVersionApiProvider;

  private ContextProvider contextProvider;

  private LocalStorageProvider localStorageProvider;

  private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;

  private ApiDataModule_ProvideAppVersionHttpClientFactory provideAppVersionHttpClientProvider;

  private Provider<OrdersClassesInteractor> provideInteractorProvider;

  private ApiDataModule_ProvideLoggingInterceptorFactory provideLoggingInterceptorProvider;

  private ApiDataModule_ProvideMirandaApiFactory provideMirandaApiProvider;

  private ApiDataModule_ProvideMirandaOkHttpClientFactory provideMirandaOkHttpClientProvider;

  private ApiDataModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private Provider<OrdersClassesPresenter> providePresenterProvider;

  private DaggerOrdersClassesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is constructed here, only providers that build objects on their first get(). The order
   * matters because each factory captures the provider references passed to it at creation. A
   * provider assigned after a factory that needs it would be captured as null and fail on first
   * use.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.provideLoggingInterceptorProvider = ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    // This client needs the logging interceptor, local storage and context providers, which is why
    // those three are assigned above it.
    this.provideMirandaOkHttpClientProvider = ApiDataModule_ProvideMirandaOkHttpClientFactory.create(builder.apiDataModule, provideLoggingInterceptorProvider, localStorageProvider, contextProvider);
    this.provideMirandaRetrofitBuilderProvider = ApiDataModule_ProvideMirandaRetrofitBuilderFactory.create(builder.apiDataModule, provideMirandaOkHttpClientProvider);
    this.provideMirandaApiProvider = ApiDataModule_ProvideMirandaApiFactory.create(builder.apiDataModule, provideMirandaRetrofitBuilderProvider);
    // The app-version client takes the same logging interceptor and context providers as the main
    // client but not local storage.
    this.provideAppVersionHttpClientProvider = ApiDataModule_ProvideAppVersionHttpClientFactory.create(builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);
    this.appVersionApiBuilderProvider = ApiDataModule_AppVersionApiBuilderFactory.create(builder.apiDataModule, provideAppVersionHttpClientProvider);
    this.appVersionApiProvider = ApiDataModule_AppVersionApiFactory.create(builder.apiDataModule, appVersionApiBuilderProvider);
    // The facade depends on both API chains and on local storage, so it must come after every one
    // of them.
    this.mirandaNetworkFacadeImplProvider = MirandaNetworkFacadeImpl_Factory.create(provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);
    // DoubleCheck caches the first result, so the interactor is built at most once per component
    // instance even though the facade factory beneath it is unscoped.
    this.provideInteractorProvider = DoubleCheck.provider(OrdersClassesModule_ProvideInteractorFactory.create(builder.ordersClassesModule, contextProvider, mirandaNetworkFacadeImplProvider));
    // The presenter is scoped the same way and receives the scoped interactor provider, so every
    // presenter call sees that one interactor.
    this.providePresenterProvider = DoubleCheck.provider(OrdersClassesModule_ProvidePresenterFactory.create(builder.ordersClassesModule, provideInteractorProvider));
  }

  @Override
  public void inject(OrdersClassesFragment ordersClassesFragment) {
    injectOrdersClassesFragment(ordersClassesFragment);
  }

  private OrdersClassesFragment injectOrdersClassesFragment(OrdersClassesFragment instance) {
    // The first injection triggers the whole chain from the context and HTTP clients up to the
    // presenter. Later injections through the same component reuse the cached presenter.
    OrdersClassesFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private OrdersClassesModule ordersClassesModule;

    private ApiDataModule apiDataModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * ApiDataModule is optional and defaults to a fresh instance, while OrdersClassesModule and
     * AppComponent are required. Calling build after setting only appComponent throws
     * IllegalStateException naming OrdersClassesModule.
     */
    public OrdersClassesComponent build() {
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (ordersClassesModule == null) {
        throw new IllegalStateException(OrdersClassesModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrdersClassesComponent(this);
    }

    /**
     * Each setter rejects null at once through checkNotNull, so a required field can stay unset
     * only if its setter is never called. Calling a setter twice keeps the last value.
     */
    public Builder ordersClassesModule(OrdersClassesModule ordersClassesModule) {
      this.ordersClassesModule = Preconditions.checkNotNull(ordersClassesModule);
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
   * Adapts AppComponent.context() to a Provider so the API factories can depend on it. It asks the
   * parent again on every get() instead of caching the result.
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
   * Adapts the parent's local storage in the same way. A null from the parent surfaces as
   * NullPointerException when a consumer first calls get(), not when build runs.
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
}
