/*
 * Builds the object graph for a radius dialog. A Builder collects a RadiusModule, an optional
 * ApiDataModule and a parent AppComponent, and the constructor wires providers into two network
 * chains: the Miranda API and the app-version API, each running from a logging interceptor through
 * an HTTP client and a Retrofit builder. Both chains merge into a MirandaNetworkFacadeImpl factory
 * that feeds the presenter. Values the parent owns (local storage, context, shared preferences,
 * app events) are read from the AppComponent on each request through small adapter providers. A
 * caller uses builder(), sets the modules, calls build(), then calls inject() on a
 * RadiusDialogFragment to fill its appEvents and presenter.
 */
package valvatra.mirandakotlin.di.components;

import android.content.Context;
import android.content.SharedPreferences;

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
import valvatra.mirandakotlin.di.modules.RadiusModule;
import valvatra.mirandakotlin.di.modules.RadiusModule_ProvideRadiusPresenterFactory;
import valvatra.mirandakotlin.di.modules.RadiusModule_ProvideRadiusViewFactory;
import valvatra.mirandakotlin.ui.radius.RadiusDialogFragment;
import valvatra.mirandakotlin.ui.radius.RadiusDialogFragment_MembersInjector;
import valvatra.mirandakotlin.ui.radius.RadiusPresenter;
import valvatra.mirandakotlin.ui.radius.RadiusView;

public final class DaggerRadiusComponent implements RadiusComponent {
  /**
   * Wrapped in DoubleCheck, so one component instance hands the same RadiusView to every presenter
   * request.
   */
  private Provider<RadiusView> provideRadiusViewProvider;

  /**
   * The Miranda client factory and the app-version client factory both take this one provider. It
   * has no DoubleCheck wrapper, so this component keeps no interceptor of its own.
   */
  private ApiDataModule_ProvideLoggingInterceptorFactory provideLoggingInterceptorProvider;

  private DaggerRadiusComponent.LocalStorageProvider localStorageProvider;

  /**
   * Kept for injectRadiusDialogFragment, which reads appEvents from it on every inject call.
   */
  private AppComponent appComponent;

  private DaggerRadiusComponent.ContextProvider contextProvider;

  private ApiDataModule_ProvideMirandaOkHttpClientFactory provideMirandaOkHttpClientProvider;

  private ApiDataModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private ApiDataModule_ProvideMirandaApiFactory provideMirandaApiProvider;

  private ApiDataModule_ProvideAppVersionHttpClientFactory provideAppVersionHttpClientProvider;

  private ApiDataModule_AppVersionApiBuilderFactory appVersionApiBuilderProvider;

  private ApiDataModule_AppVersionApiFactory appVersionApiProvider;

  private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;

  private DaggerRadiusComponent.SharedPreferencesProvider sharedPreferencesProvider;

  /**
   * Cached through DoubleCheck, so every fragment injected by the same component gets the same
   * presenter. Its first get() is what pulls the view, facade, storage and preferences providers.
   */
  private Provider<RadiusPresenter> provideRadiusPresenterProvider;

  /**
   * Only Builder.build reaches this, after RadiusModule and AppComponent have been checked for
   * presence.
   */
  private DaggerRadiusComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments follow the dependency order: each create() receives fields assigned above it.
   * Moving a line above one of its inputs would pass that field's default null. DoubleCheck and
   * the nested adapters defer their work until get().
   */
  private void initialize(final Builder builder) {

    // The adapters below take builder.appComponent, which is the same reference stored here.
    this.appComponent = builder.appComponent;

    this.provideRadiusViewProvider =
        DoubleCheck.provider(RadiusModule_ProvideRadiusViewFactory.create(builder.radiusModule));
    this.provideLoggingInterceptorProvider =
        ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);
    this.localStorageProvider = new DaggerRadiusComponent.LocalStorageProvider(builder.appComponent);
    this.contextProvider = new DaggerRadiusComponent.ContextProvider(builder.appComponent);
    // Needs the interceptor, local storage and context providers, all assigned above.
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
    // Takes the same interceptor and context providers as the Miranda client, but no local
    // storage.
    this.provideAppVersionHttpClientProvider =
        ApiDataModule_ProvideAppVersionHttpClientFactory.create(
            builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);
    this.appVersionApiBuilderProvider =
        ApiDataModule_AppVersionApiBuilderFactory.create(
            builder.apiDataModule, provideAppVersionHttpClientProvider);
    this.appVersionApiProvider =
        ApiDataModule_AppVersionApiFactory.create(builder.apiDataModule, appVersionApiBuilderProvider);
    // Joins both API chains with local storage. It is passed on without a DoubleCheck wrapper, so
    // this component does not cache the facade.
    this.mirandaNetworkFacadeImplProvider =
        MirandaNetworkFacadeImpl_Factory.create(
            provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);
    // Only the presenter factory below takes shared preferences.
    this.sharedPreferencesProvider = new DaggerRadiusComponent.SharedPreferencesProvider(builder.appComponent);
    this.provideRadiusPresenterProvider =
        DoubleCheck.provider(
            RadiusModule_ProvideRadiusPresenterFactory.create(
                builder.radiusModule,
                provideRadiusViewProvider,
                mirandaNetworkFacadeImplProvider,
                localStorageProvider,
                sharedPreferencesProvider));
  }

  @Override
  public void inject(RadiusDialogFragment dialogFragment) {
    injectRadiusDialogFragment(dialogFragment);
  }

  /**
   * appEvents is set before the presenter. If appComponent.appEvents() returns null, checkNotNull
   * throws NullPointerException with the given message, and the presenter is never requested.
   * inject discards the returned instance.
   */
  private RadiusDialogFragment injectRadiusDialogFragment(RadiusDialogFragment instance) {
    RadiusDialogFragment_MembersInjector.injectAppEvents(instance, Preconditions.checkNotNull(appComponent.appEvents(), "Cannot return null from a non-@Nullable component method"));
    RadiusDialogFragment_MembersInjector.injectPresenter(instance, provideRadiusPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private RadiusModule radiusModule;

    private ApiDataModule apiDataModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * radiusModule has no default and is checked first, so a builder missing both it and
     * appComponent fails naming RadiusModule. A missing ApiDataModule is replaced with a fresh
     * default.
     */
    public RadiusComponent build() {
      if (radiusModule == null) {
        throw new IllegalStateException(RadiusModule.class.getCanonicalName() + " must be set");
      }
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRadiusComponent(this);
    }

    public Builder radiusModule(RadiusModule radiusModule) {
      // checkNotNull throws NullPointerException at this call for a null argument, so build() sees
      // null only when a setter was never called.
      this.radiusModule = Preconditions.checkNotNull(radiusModule);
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
   * Asks appComponent.localStorage() on every get() and throws NullPointerException if it returns
   * null. The OkHttp client, facade and presenter factories all share this adapter.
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
   * Calls appComponent.context() on every get() with the same null check. Both HTTP client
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

  /**
   * Calls appComponent.sharedPreferences() on every get() with the same null check. Only the
   * presenter factory takes it.
   */
  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    SharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
