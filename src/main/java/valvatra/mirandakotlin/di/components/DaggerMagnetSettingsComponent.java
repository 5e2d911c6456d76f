/*
 * Builds the object graph that gives a MagnetSettingsFragment its presenter. The Builder collects
 * the modules and the parent AppComponent, and initialize wires the factories into a graph. A
 * logging interceptor feeds two HTTP clients, each client feeds a Retrofit builder and then an
 * API, and both APIs plus local storage feed the network facade. That facade, together with the
 * context, feeds the interactor, which feeds the presenter. Context and local storage come from
 * the AppComponent through small adapter providers. The interactor and presenter are cached per
 * component instance, so every fragment injected by the same component receives the same
 * presenter.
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
import valvatra.mirandakotlin.di.modules.MagnetSettingsModule;
import valvatra.mirandakotlin.di.modules.MagnetSettingsModule_ProvideInteractorFactory;
import valvatra.mirandakotlin.di.modules.MagnetSettingsModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.ui.settings.magnetsettings.MagnetSettingsFragment;
import valvatra.mirandakotlin.ui.settings.magnetsettings.MagnetSettingsFragment_MembersInjector;
import valvatra.mirandakotlin.ui.settings.magnetsettings.MagnetSettingsInteractor;
import valvatra.mirandakotlin.ui.settings.magnetsettings.MagnetSettingsPresenter;

public final class DaggerMagnetSettingsComponent implements MagnetSettingsComponent {
  private ApiDataModule_AppVersionApiBuilderFactory appVersionApiBuilderProvider;

  private ApiDataModule_AppVersionApiFactory appVersionApiProvider;

  private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;

  private ApiDataModule_ProvideAppVersionHttpClientFactory provideAppVersionHttpClientProvider;

  /**
   * Typed as a plain Provider because it holds the DoubleCheck wrapper, which keeps the first
   * instance it creates.
   */
  private Provider<MagnetSettingsInteractor> provideInteractorProvider;

  private ApiDataModule_ProvideLoggingInterceptorFactory provideLoggingInterceptorProvider;

  private ApiDataModule_ProvideMirandaApiFactory provideMirandaApiProvider;

  private ApiDataModule_ProvideMirandaOkHttpClientFactory provideMirandaOkHttpClientProvider;

  private ApiDataModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private Provider<MagnetSettingsPresenter> providePresenterProvider;

  private LocalStorageProvider localStorageProvider;

  private ContextProvider contextProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already defaulted or rejected
   * every module.
   */
  private DaggerMagnetSettingsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each field is assigned before any factory that takes it, because create receives the field's
   * current value; swapping two steps would hand null to the later factory. No dependency objects
   * are built here; they are made only when inject calls get().
   */
  private void initialize(final Builder builder) {

    // Created first because both the Miranda client and the app-version client take it.
    this.provideLoggingInterceptorProvider =
        ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);

    // These adapters ask the AppComponent on each get() instead of reading the value once here.
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);

    this.contextProvider = new ContextProvider(builder.appComponent);

    // Miranda chain: interceptor, local storage and context go into the OkHttp client, which feeds
    // the Retrofit builder, which feeds the API.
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

    // Separate app-version chain; its client gets the interceptor and context but not local
    // storage.
    this.provideAppVersionHttpClientProvider =
        ApiDataModule_ProvideAppVersionHttpClientFactory.create(
            builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);

    this.appVersionApiBuilderProvider =
        ApiDataModule_AppVersionApiBuilderFactory.create(
            builder.apiDataModule, provideAppVersionHttpClientProvider);

    this.appVersionApiProvider =
        ApiDataModule_AppVersionApiFactory.create(builder.apiDataModule, appVersionApiBuilderProvider);

    // Joins both chains, and reuses the same local storage adapter that the Miranda client uses.
    this.mirandaNetworkFacadeImplProvider =
        MirandaNetworkFacadeImpl_Factory.create(
            provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);

    // DoubleCheck keeps one interactor per component; the facade and the providers below it are
    // not wrapped here.
    this.provideInteractorProvider =
        DoubleCheck.provider(
            MagnetSettingsModule_ProvideInteractorFactory.create(
                builder.magnetSettingsModule, mirandaNetworkFacadeImplProvider, contextProvider));

    // Takes the cached interactor provider, so every get() on it yields the same interactor.
    this.providePresenterProvider =
        DoubleCheck.provider(
            MagnetSettingsModule_ProvidePresenterFactory.create(
                builder.magnetSettingsModule, provideInteractorProvider));
  }

  @Override
  public void inject(MagnetSettingsFragment fragment) {
    injectMagnetSettingsFragment(fragment);
  }

  /**
   * The first get() builds the presenter and its dependency chain, and later calls return the same
   * presenter; a null from the AppComponent adapters shows up here, not in build().
   */
  private MagnetSettingsFragment injectMagnetSettingsFragment(MagnetSettingsFragment instance) {
    MagnetSettingsFragment_MembersInjector.injectPresenter(
        instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MagnetSettingsModule magnetSettingsModule;

    private ApiDataModule apiDataModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * apiDataModule is optional and falls back to a new ApiDataModule; the other two are required.
     * With both missing, the exception names MagnetSettingsModule because it is checked first.
     */
    public MagnetSettingsComponent build() {
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (magnetSettingsModule == null) {
        throw new IllegalStateException(MagnetSettingsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMagnetSettingsComponent(this);
    }

    /**
     * Null is rejected here at once, so build() sees null only for a setter that was never called.
     */
    public Builder magnetSettingsModule(MagnetSettingsModule magnetSettingsModule) {
      this.magnetSettingsModule = Preconditions.checkNotNull(magnetSettingsModule);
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
   * Calls the AppComponent on every get(); a null result fails with a NullPointerException
   * carrying the message below.
   */
  private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
    private final AppComponent appComponent;

    LocalStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStorageImpl get() {
      return Preconditions.checkNotNull(
          appComponent.localStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as LocalStorageProvider, for the context.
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
