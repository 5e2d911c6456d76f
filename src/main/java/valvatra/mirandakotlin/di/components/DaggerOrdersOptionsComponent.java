/*
 * Wires up the orders-options settings screen and hands its presenter to the fragment. The Builder
 * takes two required inputs, the screen module and the app-level component, plus an optional
 * network module. The constructor then runs initialize once, which links providers from the
 * logging interceptor through the OkHttp client, Retrofit and the two server APIs to a network
 * facade, then to the interactor and presenter. inject only reads this finished chain, and because
 * initialize runs inside the constructor, the chain is always complete before any fragment can be
 * injected.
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
import valvatra.mirandakotlin.di.modules.OrdersOptionsModule;
import valvatra.mirandakotlin.di.modules.OrdersOptionsModule_ProvideInteractorFactory;
import valvatra.mirandakotlin.di.modules.OrdersOptionsModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersoptions.OrdersOptionsFragment;
import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersoptions.OrdersOptionsFragment_MembersInjector;
import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersoptions.OrdersOptionsInteractor;
import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersoptions.OrdersOptionsPresenter;

@SuppressWarnings("unchecked")
public final class DaggerOrdersOptionsComponent implements OrdersOptionsComponent {
  /**
   * Wrapped in DoubleCheck, so the presenter is created on the first get and the same instance is
   * returned for every fragment injected through this component.
   */
  private Provider<OrdersOptionsPresenter> providePresenterProvider;

  /**
   * Also memoized: the interactor, and the network chain it pulls in, is built at most once per
   * component, when the presenter is first created.
   */
  private Provider<OrdersOptionsInteractor> provideInteractorProvider;

  /**
   * Not memoized here; it is only passed to the interactor factory, which DoubleCheck runs at most
   * once.
   */
  private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;

  /**
   * Reads local storage from the app component on every get instead of caching it.
   */
  private LocalStorageProvider localStorageProvider;

  private ApiDataModule_ProvideMirandaApiFactory provideMirandaApiProvider;

  private ApiDataModule_ProvideMirandaRetrofitBuilderFactory
      provideMirandaRetrofitBuilderProvider;

  private ApiDataModule_ProvideMirandaOkHttpClientFactory provideMirandaOkHttpClientProvider;

  private ApiDataModule_ProvideLoggingInterceptorFactory provideLoggingInterceptorProvider;

  private ApiDataModule_AppVersionApiFactory appVersionApiProvider;

  private ApiDataModule_AppVersionApiBuilderFactory appVersionApiBuilderProvider;

  private ApiDataModule_ProvideAppVersionHttpClientFactory provideAppVersionHttpClientProvider;

  private ContextProvider contextProvider;

  private DaggerOrdersOptionsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(OrdersOptionsFragment fragment) {
    injectOrdersOptionsFragment(fragment);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each field is assigned before it is passed to a later create call, because create receives
    // the field's value at that moment; moving an assignment below its first use would hand a
    // factory null and make its first get fail.
    this.provideLoggingInterceptorProvider =
        ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);

    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);

    this.contextProvider = new ContextProvider(builder.appComponent);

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

    // The version-check client reuses the same interceptor provider as the main client but takes
    // no local storage.
    this.provideAppVersionHttpClientProvider =
        ApiDataModule_ProvideAppVersionHttpClientFactory.create(
            builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);

    this.appVersionApiBuilderProvider =
        ApiDataModule_AppVersionApiBuilderFactory.create(
            builder.apiDataModule, provideAppVersionHttpClientProvider);

    this.appVersionApiProvider =
        ApiDataModule_AppVersionApiFactory.create(
            builder.apiDataModule, appVersionApiBuilderProvider);

    // The facade combines the main server API, the version API and local storage, sharing the
    // storage adapter with the main HTTP client.
    this.mirandaNetworkFacadeImplProvider =
        MirandaNetworkFacadeImpl_Factory.create(
            provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);

    this.provideInteractorProvider =
        DoubleCheck.provider(
            OrdersOptionsModule_ProvideInteractorFactory.create(
                builder.ordersOptionsModule, mirandaNetworkFacadeImplProvider, contextProvider));

    this.providePresenterProvider =
        DoubleCheck.provider(
            OrdersOptionsModule_ProvidePresenterFactory.create(
                builder.ordersOptionsModule, provideInteractorProvider));
  }

  /**
   * This get is what first builds the presenter, interactor and network objects; later injections
   * reuse the cached presenter.
   */
  private OrdersOptionsFragment injectOrdersOptionsFragment(OrdersOptionsFragment instance) {
    OrdersOptionsFragment_MembersInjector.injectPresenter(
        instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private OrdersOptionsModule ordersOptionsModule;

    private ApiDataModule apiDataModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run in this order: a missing ApiDataModule is replaced by a default instance, while a
     * missing screen module or app component stops the build with IllegalStateException; if both
     * are unset, the message names OrdersOptionsModule because it is checked first.
     */
    public OrdersOptionsComponent build() {
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (ordersOptionsModule == null) {
        throw new IllegalStateException(
            OrdersOptionsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrdersOptionsComponent(this);
    }

    /**
     * Passing null fails at once with NullPointerException from checkNotNull, as in the other two
     * setters, so build only sees null for setters never called.
     */
    public Builder ordersOptionsModule(OrdersOptionsModule ordersOptionsModule) {
      this.ordersOptionsModule = Preconditions.checkNotNull(ordersOptionsModule);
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
   * Adapts the app component's localStorage accessor to a Provider; a null result raises
   * NullPointerException with the message below rather than reaching the HTTP client or the
   * facade.
   */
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
   * Same adapter for the application context, used by both HTTP client factories and by the
   * interactor factory.
   */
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
