/*
 * Wires PenaltyFragment with a presenter and a translate manager. The Builder requires a
 * PenaltyModule and an AppComponent and creates a default ApiDataModule when none is given.
 * initialize links the providers so the presenter's network facade is assembled from two API
 * chains. One chain runs through the Miranda client, Retrofit builder and API; the other runs
 * through the app version client, builder and API. Both chains share the logging interceptor and
 * context providers. Only the view and the presenter are kept once per component; the translate
 * manager is requested from AppComponent on every inject.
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
import valvatra.mirandakotlin.di.modules.PenaltyModule;
import valvatra.mirandakotlin.di.modules.PenaltyModule_ProvidePenaltyPresenterFactory;
import valvatra.mirandakotlin.di.modules.PenaltyModule_ProvidePenaltyViewFactory;
import valvatra.mirandakotlin.ui.archive.penalty.PenaltyFragment;
import valvatra.mirandakotlin.ui.archive.penalty.PenaltyFragment_MembersInjector;
import valvatra.mirandakotlin.ui.archive.penalty.PenaltyPresenterImpl;
import valvatra.mirandakotlin.ui.archive.penalty.PenaltyView;

public final class DaggerPenaltyComponent implements PenaltyComponent {
  /**
   * DoubleCheck keeps the first view, so the presenter and any later request share it.
   */
  private Provider<PenaltyView> providePenaltyViewProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  /**
   * Handed to both HTTP client factories; without DoubleCheck, this component keeps no interceptor
   * between calls.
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

  /**
   * This factory takes both API providers and local storage, but each is resolved only when the
   * presenter is first built.
   */
  private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;

  /**
   * The presenter is kept once per component, so repeated injections reuse the presenter and its
   * network facade.
   */
  private Provider<PenaltyPresenterImpl> providePenaltyPresenterProvider;

  /**
   * Used only by injectPenaltyFragment; the providers above were already given
   * builder.appComponent directly.
   */
  private AppComponent appComponent;

  private DaggerPenaltyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: each factory is created only after every provider it takes has been
   * assigned. For example, the logging interceptor and context must exist before both client
   * factories that use them.
   */
  private void initialize(final Builder builder) {
    this.providePenaltyViewProvider = DoubleCheck.provider(PenaltyModule_ProvidePenaltyViewFactory.create(builder.penaltyModule));
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    this.provideLoggingInterceptorProvider = ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.provideMirandaOkHttpClientProvider = ApiDataModule_ProvideMirandaOkHttpClientFactory.create(builder.apiDataModule, provideLoggingInterceptorProvider, localStorageProvider, contextProvider);
    this.provideMirandaRetrofitBuilderProvider = ApiDataModule_ProvideMirandaRetrofitBuilderFactory.create(builder.apiDataModule, provideMirandaOkHttpClientProvider);
    this.provideMirandaApiProvider = ApiDataModule_ProvideMirandaApiFactory.create(builder.apiDataModule, provideMirandaRetrofitBuilderProvider);
    // The app version client uses the interceptor and context but not local storage, unlike the
    // Miranda client.
    this.provideAppVersionHttpClientProvider = ApiDataModule_ProvideAppVersionHttpClientFactory.create(builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);
    this.appVersionApiBuilderProvider = ApiDataModule_AppVersionApiBuilderFactory.create(builder.apiDataModule, provideAppVersionHttpClientProvider);
    this.appVersionApiProvider = ApiDataModule_AppVersionApiFactory.create(builder.apiDataModule, appVersionApiBuilderProvider);
    this.mirandaNetworkFacadeImplProvider = MirandaNetworkFacadeImpl_Factory.create(provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);
    this.providePenaltyPresenterProvider = DoubleCheck.provider(PenaltyModule_ProvidePenaltyPresenterFactory.create(builder.penaltyModule, providePenaltyViewProvider, sharedPreferencesProvider, mirandaNetworkFacadeImplProvider));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(PenaltyFragment penaltyFragment) {
    injectPenaltyFragment(penaltyFragment);
  }

  private PenaltyFragment injectPenaltyFragment(PenaltyFragment instance) {
    // The first call builds the whole network chain behind the presenter; later calls return the
    // stored presenter.
    PenaltyFragment_MembersInjector.injectPenaltyPresenter(instance, providePenaltyPresenterProvider.get());
    // This call is made on every inject; a null translate manager throws NullPointerException with
    // the given message.
    PenaltyFragment_MembersInjector.injectTranslateManager(instance, Preconditions.checkNotNull(appComponent.translateManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private PenaltyModule penaltyModule;

    private ApiDataModule apiDataModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * If both required inputs are missing, the error names PenaltyModule, because it is checked
     * first. A missing ApiDataModule is filled with a new default one.
     */
    public PenaltyComponent build() {
      if (penaltyModule == null) {
        throw new IllegalStateException(PenaltyModule.class.getCanonicalName() + " must be set");
      }
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPenaltyComponent(this);
    }

    public Builder penaltyModule(PenaltyModule penaltyModule) {
      this.penaltyModule = Preconditions.checkNotNull(penaltyModule);
      return this;
    }

    /**
     * Supplying a module replaces the default that build() would otherwise create; passing null
     * throws at once.
     */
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
   * Only the presenter factory uses shared preferences; each get() asks AppComponent again and
   * throws on null.
   */
  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    SharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      SharedPreferences returnedValue = appComponent.sharedPreferences();
      if (returnedValue == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return returnedValue;
    }
  }

  /**
   * Handed to both the Miranda client factory and the network facade factory.
   */
  private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
    private final AppComponent appComponent;

    LocalStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStorageImpl get() {
      LocalStorageImpl returnedValue = appComponent.localStorage();
      if (returnedValue == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return returnedValue;
    }
  }

  /**
   * Handed to both HTTP client factories; each get() returns AppComponent's current context or
   * throws on null.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      Context returnedValue = appComponent.context();
      if (returnedValue == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return returnedValue;
    }
  }
}
