/*
 * Builds the object graph that gives WogQrCodeActivity its presenter. The builder collects a
 * WogQrCodeModule, an ApiDataModule and an AppComponent. initialize then wires a chain of
 * providers: the app component's context and local storage, a logging interceptor, a payment HTTP
 * client, the discount Retrofit factory and the discount API, which the presenter factory uses
 * together with the view. inject pulls the presenter from that chain and sets it on the activity.
 * The view and the presenter are memoized for each component instance, while the intermediate
 * providers in between are plain factories.
 */
package valvatra.mirandakotlin.di.components;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.di.ApiDataModule;
import valvatra.data.di.ApiDataModule_ProvideDiscountApiFactory;
import valvatra.data.di.ApiDataModule_ProvideDiscountRetrofitBuilderFactory;
import valvatra.data.di.ApiDataModule_ProvideLoggingInterceptorFactory;
import valvatra.data.di.ApiDataModule_ProvidePaymentOkHttpClientFactory;
import valvatra.mirandakotlin.di.modules.WogQrCodeModule;
import valvatra.mirandakotlin.di.modules.WogQrCodeModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.di.modules.WogQrCodeModule_ProvideViewFactory;
import valvatra.mirandakotlin.ui.discounts.WogQrCodeActivity;
import valvatra.mirandakotlin.ui.discounts.WogQrCodeActivity_MembersInjector;
import valvatra.mirandakotlin.ui.discounts.WogQrCodePresenter;
import valvatra.mirandakotlin.ui.discounts.WogQrCodeView;

public final class DaggerWogQrCodeComponent implements WogQrCodeComponent {
  /**
   * Adapter that asks the app component for its context on every get; the payment HTTP client
   * factory is its only consumer here.
   */
  private ContextProvider contextProvider;

  private ApiDataModule_ProvideDiscountApiFactory provideDiscountApiProvider;

  private ApiDataModule_ProvideDiscountRetrofitBuilderFactory
      provideDiscountRetrofitBuilderProvider;

  private ApiDataModule_ProvideLoggingInterceptorFactory provideLoggingInterceptorProvider;

  private ApiDataModule_ProvidePaymentOkHttpClientFactory providePaymentOkHttpClientProvider;

  /**
   * Memoized by DoubleCheck, so every inject call on one component instance sets the same
   * presenter object.
   */
  private Provider<WogQrCodePresenter> providePresenterProvider;

  /**
   * Also memoized: the presenter factory is handed this provider, so any view it asks for is the
   * single cached instance for this component.
   */
  private Provider<WogQrCodeView> provideViewProvider;

  private LocalStorageProvider localStorageProvider;

  private DaggerWogQrCodeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each factory below receives fields assigned above it, so moving an assignment below its
    // first use would pass null into that factory.
    this.provideViewProvider =
        DoubleCheck.provider(WogQrCodeModule_ProvideViewFactory.create(builder.wogQrCodeModule));
    this.provideLoggingInterceptorProvider =
        ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);
    // Both adapters wrap the same app component and delegate to it on each call, keeping no value
    // of their own.
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    // The payment client depends on the logging interceptor, local storage and context, so all
    // three are assigned before it.
    this.providePaymentOkHttpClientProvider =
        ApiDataModule_ProvidePaymentOkHttpClientFactory.create(
            builder.apiDataModule,
            provideLoggingInterceptorProvider,
            localStorageProvider,
            contextProvider);
    this.provideDiscountRetrofitBuilderProvider =
        ApiDataModule_ProvideDiscountRetrofitBuilderFactory.create(
            builder.apiDataModule, providePaymentOkHttpClientProvider);
    this.provideDiscountApiProvider =
        ApiDataModule_ProvideDiscountApiFactory.create(
            builder.apiDataModule, provideDiscountRetrofitBuilderProvider);
    // DoubleCheck.provider is lazy: the presenter is not built here but at most once, on the first
    // get, and then reused.
    this.providePresenterProvider =
        DoubleCheck.provider(
            WogQrCodeModule_ProvidePresenterFactory.create(
                builder.wogQrCodeModule, provideViewProvider, provideDiscountApiProvider));
  }

  @Override
  public void inject(WogQrCodeActivity activity) {
    injectWogQrCodeActivity(activity);
  }

  private WogQrCodeActivity injectWogQrCodeActivity(WogQrCodeActivity instance) {
    // The first call may construct the presenter and whatever it pulls from the chain; later calls
    // on this component return the cached presenter.
    WogQrCodeActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ApiDataModule apiDataModule;

    private WogQrCodeModule wogQrCodeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run in order, so a missing WogQrCodeModule is reported before a missing AppComponent;
     * ApiDataModule alone is optional because its no-argument constructor supplies a default.
     */
    public WogQrCodeComponent build() {
      if (wogQrCodeModule == null) {
        throw new IllegalStateException(WogQrCodeModule.class.getCanonicalName() + " must be set");
      }
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWogQrCodeComponent(this);
    }

    /**
     * Each setter rejects null at once with a NullPointerException, so build only has to catch
     * fields that were never set; calling a setter twice keeps the last value.
     */
    public Builder wogQrCodeModule(WogQrCodeModule wogQrCodeModule) {
      this.wogQrCodeModule = Preconditions.checkNotNull(wogQrCodeModule);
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

  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Calls the app component on every get and turns a null context into a NullPointerException
     * carrying the message below.
     */
    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
    private final AppComponent appComponent;

    LocalStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Same delegation as ContextProvider, applied to the app component's local storage.
     */
    @Override
    public LocalStorageImpl get() {
      return Preconditions.checkNotNull(
          appComponent.localStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
