/*
 * Wires everything a login screen needs: initialize turns the builder's modules and the parent
 * AppComponent into a chain of providers, and inject then pushes a location client, a login
 * presenter and local storage into a LoginFragment. Network providers are built in dependency
 * order: the logging interceptor and context come first, then the HTTP clients, Retrofit builders
 * and API services, and finally the network facade that feeds the presenter. Values the app
 * already owns reach this chain through small adapter classes that ask AppComponent on each get. A
 * component can only be made through Builder, which must receive LoginModule and AppComponent
 * before build.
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
import valvatra.data.di.ApiDataModule_ProvideDriverApiFactory;
import valvatra.data.di.ApiDataModule_ProvideLoggingInterceptorFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaApiFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaOkHttpClientFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.data.internal.MirandaNetworkFacadeImpl_Factory;
import valvatra.data.internal.SignUpFacadeImpl;
import valvatra.data.storages.DriversLocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.utax.TinInteractor;
import valvatra.mirandakotlin.di.modules.LoginModule;
import valvatra.mirandakotlin.di.modules.LoginModule_ProvidesLoginPresenterFactory;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.ui.login.fields.LoginFragment;
import valvatra.mirandakotlin.ui.login.fields.LoginFragment_MembersInjector;
import valvatra.mirandakotlin.ui.login.fields.LoginPresenterImpl;

public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Wrapped in DoubleCheck, so the first get creates the presenter and every later get on this
   * component returns that same instance; it is the only memoized provider in this class.
   */
  private Provider<LoginPresenterImpl> providesLoginPresenterProvider;

  private LocalStorageProvider localStorageProvider;

  private ApiDataModule_ProvideLoggingInterceptorFactory provideLoggingInterceptorProvider;

  private ContextProvider contextProvider;

  private ApiDataModule_ProvideMirandaOkHttpClientFactory provideMirandaOkHttpClientProvider;

  private ApiDataModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private ApiDataModule_ProvideMirandaApiFactory provideMirandaApiProvider;

  private ApiDataModule_ProvideAppVersionHttpClientFactory provideAppVersionHttpClientProvider;

  private ApiDataModule_AppVersionApiBuilderFactory appVersionApiBuilderProvider;

  private ApiDataModule_AppVersionApiFactory appVersionApiProvider;

  private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private SharedPrefManagerProvider sharedPrefManagerProvider;

  private DriversStorageProvider driversStorageProvider;

  private SignUpFacadeProvider signUpFacadeProvider;

  private DriverRepoProvider driverRepoProvider;

  private ApiDataModule_ProvideDriverApiFactory provideDriverApiProvider;

  private TinInteractorProvider tinInteractorProvider;

  /**
   * Kept for injectLoginFragment, which reads the location client and local storage from the
   * parent directly rather than through the providers below.
   */
  private AppComponent appComponent;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    // The interceptor provider feeds both the main HTTP client and the app-version client below,
    // so it must be assigned before either of them.
    this.provideLoggingInterceptorProvider =
        ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);
    this.contextProvider = new ContextProvider(builder.appComponent);
    // Takes the interceptor, local storage and context providers as arguments, so those fields
    // must already be set; moving this assignment above them would hand create still-null fields.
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
    // A second client chain, for the app-version API, built from the same interceptor and context
    // but without local storage.
    this.provideAppVersionHttpClientProvider =
        ApiDataModule_ProvideAppVersionHttpClientFactory.create(
            builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);
    this.appVersionApiBuilderProvider =
        ApiDataModule_AppVersionApiBuilderFactory.create(
            builder.apiDataModule, provideAppVersionHttpClientProvider);
    this.appVersionApiProvider =
        ApiDataModule_AppVersionApiFactory.create(builder.apiDataModule, appVersionApiBuilderProvider);
    // The facade combines the main API, the app-version API and local storage; it reaches only the
    // presenter factory, never the fragment directly.
    this.mirandaNetworkFacadeImplProvider =
        MirandaNetworkFacadeImpl_Factory.create(
            provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);
    // These adapters only keep the AppComponent reference; nothing is read from it until a
    // provider's get runs.
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    this.sharedPrefManagerProvider = new SharedPrefManagerProvider(builder.appComponent);
    this.driversStorageProvider = new DriversStorageProvider(builder.appComponent);
    this.signUpFacadeProvider = new SignUpFacadeProvider(builder.appComponent);
    this.driverRepoProvider = new DriverRepoProvider(builder.appComponent);
    // The driver API provider depends only on the context, not on the main Retrofit chain built
    // above.
    this.provideDriverApiProvider =
        ApiDataModule_ProvideDriverApiFactory.create(builder.apiDataModule, contextProvider);
    this.tinInteractorProvider = new TinInteractorProvider(builder.appComponent);
    // Assigned last because the presenter factory takes nine of the providers created above;
    // DoubleCheck delays the module call until the first get and then caches the result.
    this.providesLoginPresenterProvider =
        DoubleCheck.provider(
            LoginModule_ProvidesLoginPresenterFactory.create(
                builder.loginModule,
                localStorageProvider,
                mirandaNetworkFacadeImplProvider,
                sharedPreferencesProvider,
                sharedPrefManagerProvider,
                driversStorageProvider,
                signUpFacadeProvider,
                driverRepoProvider,
                provideDriverApiProvider,
                tinInteractorProvider));
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  private LoginFragment injectLoginFragment(LoginFragment instance) {
    // The location client and local storage go straight to AppComponent; checkNotNull turns a null
    // answer into a NullPointerException with the message shown instead of leaving the field null.
    LoginFragment_MembersInjector.injectLocationClient(
        instance,
        Preconditions.checkNotNull(
            appComponent.fusedLocationClient(),
            "Cannot return null from a non-@Nullable component method"));
    // On the first inject this get runs the presenter factory; later injects reuse the cached
    // presenter.
    LoginFragment_MembersInjector.injectLoginPresenter(instance, providesLoginPresenterProvider.get());
    LoginFragment_MembersInjector.injectLocalStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Adapter that exposes AppComponent.localStorage as a Provider; it caches nothing, so each get
   * asks the parent again and a null answer fails with a NullPointerException. The adapter classes
   * below follow the same pattern for their own AppComponent method.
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
   * Same pattern for the Context, which both HTTP client factories and the driver API factory
   * take.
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

  /**
   * Same pattern for SharedPreferences, which only the presenter factory takes.
   */
  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    SharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(
          appComponent.sharedPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SharedPrefManagerProvider implements Provider<SharedPrefManagerImpl> {
    private final AppComponent appComponent;

    SharedPrefManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPrefManagerImpl get() {
      return Preconditions.checkNotNull(
          appComponent.sharedPrefManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DriversStorageProvider implements Provider<DriversLocalStorageImpl> {
    private final AppComponent appComponent;

    DriversStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DriversLocalStorageImpl get() {
      return Preconditions.checkNotNull(
          appComponent.driversStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SignUpFacadeProvider implements Provider<SignUpFacadeImpl> {
    private final AppComponent appComponent;

    SignUpFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SignUpFacadeImpl get() {
      return Preconditions.checkNotNull(
          appComponent.signUpFacade(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DriverRepoProvider implements Provider<DriverCabRepoImpl> {
    private final AppComponent appComponent;

    DriverRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DriverCabRepoImpl get() {
      return Preconditions.checkNotNull(
          appComponent.driverRepo(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the TIN interactor, passed only to the presenter factory.
   */
  private static class TinInteractorProvider implements Provider<TinInteractor> {
    private final AppComponent appComponent;

    TinInteractorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TinInteractor get() {
      return Preconditions.checkNotNull(
          appComponent.tinInteractor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the two modules and the parent component; each setter rejects null at once through
   * checkNotNull and returns the builder for chaining.
   */
  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private ApiDataModule apiDataModule;

    private Builder() {}

    /**
     * Only ApiDataModule has a default. LoginModule is checked before AppComponent, so when both
     * are unset the IllegalStateException names LoginModule, e.g.
     * "valvatra.mirandakotlin.di.modules.LoginModule must be set".
     */
    public LoginComponent build() {
      // Filled in before the checks, so a build that then throws still leaves the default module
      // stored in this builder.
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (loginModule == null) {
        throw new IllegalStateException(
            LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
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
}
