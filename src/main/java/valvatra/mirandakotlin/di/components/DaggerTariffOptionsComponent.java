/*
 * Builds the object graph that gives a TariffOptionsFragment its presenter. initialize wires a
 * chain of providers. Adapters pull shared preferences, context and local storage from the parent
 * AppComponent, ApiModule factories turn those into an OkHttp client, a Retrofit builder and an
 * API, and TariffOptionsModule factories turn the API and context into an interactor and then a
 * presenter. Nothing is created until inject calls get() on the presenter provider, which pulls
 * the chain. The Builder needs a TariffOptionsModule and an AppComponent; ApiModule is optional.
 */
package valvatra.mirandakotlin.di.components;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.di.modules.ApiModule;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideApiFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideOkHttpClientFactory;
import valvatra.mirandakotlin.di.modules.TariffOptionsModule;
import valvatra.mirandakotlin.di.modules.TariffOptionsModule_ProvideInteractorFactory;
import valvatra.mirandakotlin.di.modules.TariffOptionsModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.ui.tariff.options.TariffOptionsFragment;
import valvatra.mirandakotlin.ui.tariff.options.TariffOptionsFragment_MembersInjector;
import valvatra.mirandakotlin.ui.tariff.options.TariffOptionsInteractor;
import valvatra.mirandakotlin.ui.tariff.options.TariffOptionsPresenter;

public final class DaggerTariffOptionsComponent implements TariffOptionsComponent {
  private SharedPreferencesProvider sharedPreferencesProvider;

  private ContextProvider contextProvider;

  private LocalStorageProvider localStorageProvider;

  private ApiModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;

  private ApiModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private ApiModule_ProvideApiFactory provideApiProvider;

  private Provider<TariffOptionsInteractor> provideInteractorProvider;

  private Provider<TariffOptionsPresenter> providePresenterProvider;

  private DaggerTariffOptionsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call receives provider fields assigned above it, so moving a line
   * earlier would hand a still-null field to a factory.
   */
  private void initialize(final Builder builder) {
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    // The client factory takes all three AppComponent adapters. Only the interactor and presenter
    // below are memoized, so the client, builder and API are not cached at this level.
    this.provideOkHttpClientProvider =
        ApiModule_ProvideOkHttpClientFactory.create(
            builder.apiModule, sharedPreferencesProvider, contextProvider, localStorageProvider);
    this.provideMirandaRetrofitBuilderProvider =
        ApiModule_ProvideMirandaRetrofitBuilderFactory.create(
            builder.apiModule, provideOkHttpClientProvider);
    this.provideApiProvider =
        ApiModule_ProvideApiFactory.create(builder.apiModule, provideMirandaRetrofitBuilderProvider);
    // DoubleCheck memoizes the first result for each component instance, so the API chain above
    // runs at most once for the interactor, and every later get() returns that same interactor.
    this.provideInteractorProvider =
        DoubleCheck.provider(
            TariffOptionsModule_ProvideInteractorFactory.create(
                builder.tariffOptionsModule, provideApiProvider, contextProvider));
    // This provider is memoized too, so repeated inject calls on one component give every fragment
    // the same presenter, built around the single interactor.
    this.providePresenterProvider =
        DoubleCheck.provider(
            TariffOptionsModule_ProvidePresenterFactory.create(
                builder.tariffOptionsModule, provideInteractorProvider));
  }

  @Override
  public void inject(TariffOptionsFragment fragment) {
    injectTariffOptionsFragment(fragment);
  }

  private TariffOptionsFragment injectTariffOptionsFragment(TariffOptionsFragment instance) {
    // The first inject on a component triggers the whole chain; later inject calls reuse the
    // cached presenter.
    TariffOptionsFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private TariffOptionsModule tariffOptionsModule;

    private ApiModule apiModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The checks run in this order, so a missing TariffOptionsModule is reported before a missing
     * AppComponent. ApiModule falls back to a fresh no-argument instance instead of failing.
     */
    public TariffOptionsComponent build() {
      if (tariffOptionsModule == null) {
        throw new IllegalStateException(
            TariffOptionsModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTariffOptionsComponent(this);
    }

    public Builder tariffOptionsModule(TariffOptionsModule tariffOptionsModule) {
      this.tariffOptionsModule = Preconditions.checkNotNull(tariffOptionsModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * This adapter and the two below keep no value. Each get() asks the AppComponent again and turns
   * a null answer into a NullPointerException, so the parent decides whether the same object comes
   * back.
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
}
