/*
 * Wires a CompensationTripsFragment to a presenter whose only input is the API object. That object
 * comes from a three-step chain in ApiModule. Shared preferences, Context and local storage from
 * the AppComponent feed the OkHttp client factory, whose output feeds the Retrofit builder
 * factory, which in turn feeds the API factory. Only providers are built while wiring; objects
 * appear when inject first asks the cached presenter provider, and later injections through the
 * same component receive that same presenter.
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
import valvatra.mirandakotlin.di.modules.CompensationTripsModule;
import valvatra.mirandakotlin.di.modules.CompensationTripsModule_ProvideCompensationTripsPresenterFactory;
import valvatra.mirandakotlin.ui.compensation.fragment.trips.CompensationTripsFragment;
import valvatra.mirandakotlin.ui.compensation.fragment.trips.CompensationTripsFragment_MembersInjector;
import valvatra.mirandakotlin.ui.compensation.fragment.trips.CompensationTripsPresenter;

@SuppressWarnings("ALL")
public final class DaggerCompensationTripsComponent implements CompensationTripsComponent {
  /**
   * Inputs of the OkHttp client factory, each forwarding to an AppComponent method every time it
   * is asked.
   */
  private SharedPreferencesProvider sharedPreferencesProvider;

  private ContextProvider contextProvider;

  private LocalStorageProvider localStorageProvider;

  private ApiModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;

  private ApiModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private ApiModule_ProvideApiFactory provideApiProvider;

  /**
   * Holds the DoubleCheck wrapper, so it is typed as a plain Provider rather than as the factory
   * class.
   */
  private Provider<CompensationTripsPresenter> provideCompensationTripsPresenterProvider;

  private DaggerCompensationTripsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignments follow the data flow: the client factory needs the three adapters, the
   * Retrofit builder factory needs the client provider, and the API factory needs the builder
   * provider. Each create call receives whatever its argument fields hold at that moment, so
   * reordering would pass null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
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
    // Unlike the requests presenter, this one gets no time converter; DoubleCheck makes the
    // factory run once and reuses its result.
    this.provideCompensationTripsPresenterProvider =
        DoubleCheck.provider(
            CompensationTripsModule_ProvideCompensationTripsPresenterFactory.create(
                builder.compensationTripsModule, provideApiProvider));
  }

  @Override
  public void inject(CompensationTripsFragment fragment) {
    injectCompensationTripsFragment(fragment);
  }

  /**
   * Fills the fragment's presenter from the cache and returns the same fragment instance.
   */
  private CompensationTripsFragment injectCompensationTripsFragment(
      CompensationTripsFragment instance) {
    CompensationTripsFragment_MembersInjector.injectPresenter(
        instance, provideCompensationTripsPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CompensationTripsModule compensationTripsModule;

    private ApiModule apiModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * ApiModule is defaulted first, then CompensationTripsModule, and only a missing AppComponent
     * stops the build with IllegalStateException.
     */
    public CompensationTripsComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (compensationTripsModule == null) {
        this.compensationTripsModule = new CompensationTripsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCompensationTripsComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException, so build's default is used only when this
     * setter is never called.
     */
    public Builder compensationTripsModule(CompensationTripsModule compensationTripsModule) {
      this.compensationTripsModule = Preconditions.checkNotNull(compensationTripsModule);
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
   * Reads sharedPreferences() anew on every get; a null return throws NullPointerException with
   * the message below.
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

  /**
   * Adapter for localStorage(), typed to LocalStorageImpl, the concrete type the OkHttp client
   * factory receives.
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
}
