/*
 * Supplies a SearchAddressFragment with its presenter through a provider chain. Shared
 * preferences, context and local storage come from the AppComponent and feed ApiModule's OkHttp
 * client factory. That client feeds SearchModule's Retrofit builder factory, whose result feeds
 * its API factory, and the API plus shared preferences feed SearchAddressModule's presenter
 * factory. Only the presenter is wrapped in DoubleCheck, and the three modules get default
 * instances when none are supplied, so the AppComponent is the only required input.
 */
package valvatra.mirandakotlin.di.components;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.di.modules.ApiModule;
import valvatra.mirandakotlin.di.modules.ApiModule_ProvideOkHttpClientFactory;
import valvatra.mirandakotlin.di.modules.SearchAddressModule;
import valvatra.mirandakotlin.di.modules.SearchAddressModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.di.modules.SearchModule;
import valvatra.mirandakotlin.di.modules.SearchModule_ProvideApiFactory;
import valvatra.mirandakotlin.di.modules.SearchModule_ProvideRetrofitBuilderFactory;
import valvatra.mirandakotlin.ui.home.searchaddress.SearchAddressFragment;
import valvatra.mirandakotlin.ui.home.searchaddress.SearchAddressFragment_MembersInjector;
import valvatra.mirandakotlin.ui.home.searchaddress.SearchAddressPresenter;

public final class DaggerSearchAddressComponent implements SearchAddressComponent {
  private ContextProvider contextProvider;

  private LocalStorageProvider localStorageProvider;

  /**
   * These three are the raw factories with no DoubleCheck wrapper. In this component their only
   * consumer is the cached presenter, so they run when the presenter is first built.
   */
  private ApiModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;

  private SearchModule_ProvideRetrofitBuilderFactory provideRetrofitBuilderProvider;

  private SearchModule_ProvideApiFactory provideApiProvider;

  private Provider<SearchAddressPresenter> providePresenterProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private DaggerSearchAddressComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The shared preferences adapter is created first because two factories use it: the OkHttp
    // client factory and the presenter factory.
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    // Each step takes the previous provider as an argument, so the statements run in the same
    // order as the dependencies: client, Retrofit builder, API, presenter. Reordering them would
    // pass a still-null field into a factory.
    this.provideOkHttpClientProvider = ApiModule_ProvideOkHttpClientFactory.create(builder.apiModule, sharedPreferencesProvider, contextProvider, localStorageProvider);
    this.provideRetrofitBuilderProvider = SearchModule_ProvideRetrofitBuilderFactory.create(builder.searchModule, provideOkHttpClientProvider);
    this.provideApiProvider = SearchModule_ProvideApiFactory.create(builder.searchModule, provideRetrofitBuilderProvider);
    // Because of DoubleCheck, the first get() builds the client, Retrofit builder, API and
    // presenter, and every fragment injected by this component then shares that one presenter.
    this.providePresenterProvider = DoubleCheck.provider(SearchAddressModule_ProvidePresenterFactory.create(builder.searchAddressModule, provideApiProvider, sharedPreferencesProvider));
  }

  @Override
  public void inject(SearchAddressFragment fragment) {
    injectSearchAddressFragment(fragment);
  }

  private SearchAddressFragment injectSearchAddressFragment(SearchAddressFragment instance) {
    // A fragment injected twice gets the same presenter object both times.
    SearchAddressFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SearchAddressModule searchAddressModule;

    private ApiModule apiModule;

    private SearchModule searchModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A module the caller never set is replaced by a new instance created with its no-argument
     * constructor. A module set through a setter is kept as is, which lets a caller swap in its
     * own ApiModule or SearchModule.
     */
    public SearchAddressComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      if (searchAddressModule == null) {
        this.searchAddressModule = new SearchAddressModule();
      }
      // The AppComponent has no default because every adapter below forwards to it.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchAddressComponent(this);
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder searchAddressModule(SearchAddressModule searchAddressModule) {
      this.searchAddressModule = Preconditions.checkNotNull(searchAddressModule);
      return this;
    }

    public Builder searchModule(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter forwards get() to the matching AppComponent method and throws
   * NullPointerException if that method returns null. Nothing is cached at this level.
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
