/*
 * Wires a CompensationRequestsFragment to a presenter that needs an API object and a UTC-to-local
 * time converter. The API comes from a chain in ApiModule: shared preferences, Context and local
 * storage from the AppComponent feed the OkHttp client factory. The client feeds the Retrofit
 * builder factory, and that builder feeds the API factory. The converter comes straight from the
 * AppComponent. Wiring creates only providers; objects are made when inject first reads the cached
 * presenter provider, and that presenter is reused for later injections through this component.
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
import valvatra.mirandakotlin.di.modules.CompensationRequestsModule;
import valvatra.mirandakotlin.di.modules.CompensationRequestsModule_ProvideCompensationRequestsPresenterFactory;
import valvatra.mirandakotlin.ui.compensation.fragment.requests.CompensationRequestsFragment;
import valvatra.mirandakotlin.ui.compensation.fragment.requests.CompensationRequestsFragment_MembersInjector;
import valvatra.mirandakotlin.ui.compensation.fragment.requests.CompensationRequestsPresenter;
import valvatra.mirandakotlin.utils.TimeConverter;

@SuppressWarnings("ALL")
public final class DaggerCompensationRequestsComponent implements CompensationRequestsComponent {
  /**
   * This adapter and the next two are the OkHttp client factory's inputs, in the order create
   * takes them.
   */
  private SharedPreferencesProvider sharedPreferencesProvider;

  private ContextProvider contextProvider;

  private LocalStorageProvider localStorageProvider;

  /**
   * Not wrapped in DoubleCheck here, unlike the presenter provider, so this component adds no
   * caching of its own to the client, the Retrofit builder or the API.
   */
  private ApiModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;

  private ApiModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private ApiModule_ProvideApiFactory provideApiProvider;

  private TimeConverterUTCToLocalProvider timeConverterUTCToLocalProvider;

  private Provider<CompensationRequestsPresenter>
      provideCompensationRequestsPresenterProvider;

  private DaggerCompensationRequestsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call receives the provider fields' current values, so the adapters
   * must exist before the client factory, the client before the Retrofit builder, and the builder
   * before the API; swapping two steps would pass null.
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
    // Built after the API chain but before the presenter, which is its only consumer.
    this.timeConverterUTCToLocalProvider =
        new TimeConverterUTCToLocalProvider(builder.appComponent);
    // DoubleCheck keeps the first presenter, so later get calls return it without calling the
    // factory again.
    this.provideCompensationRequestsPresenterProvider =
        DoubleCheck.provider(
            CompensationRequestsModule_ProvideCompensationRequestsPresenterFactory.create(
                builder.compensationRequestsModule,
                provideApiProvider,
                timeConverterUTCToLocalProvider));
  }

  @Override
  public void inject(CompensationRequestsFragment fragment) {
    injectCompensationRequestsFragment(fragment);
  }

  /**
   * Sets the presenter field and returns the fragment; only the first call on this component runs
   * the presenter factory.
   */
  private CompensationRequestsFragment injectCompensationRequestsFragment(
      CompensationRequestsFragment instance) {
    CompensationRequestsFragment_MembersInjector.injectPresenter(
        instance, provideCompensationRequestsPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CompensationRequestsModule compensationRequestsModule;

    private ApiModule apiModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both modules fall back to fresh default instances, so only the AppComponent must be
     * supplied; without it, build throws IllegalStateException naming AppComponent.
     */
    public CompensationRequestsComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (compensationRequestsModule == null) {
        this.compensationRequestsModule = new CompensationRequestsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCompensationRequestsComponent(this);
    }

    public Builder compensationRequestsModule(
        CompensationRequestsModule compensationRequestsModule) {
      this.compensationRequestsModule = Preconditions.checkNotNull(compensationRequestsModule);
      return this;
    }

    /**
     * A custom ApiModule can be passed here to replace the default created in build; null throws
     * NullPointerException immediately.
     */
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
   * Each adapter below forwards get to one AppComponent method on every call and turns a null
   * result into NullPointerException with the fixed message; none stores a value.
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
          appComponent.localStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes the AppComponent's nested TimeConverter.UTCToLocal type, not TimeConverter itself.
   */
  private static class TimeConverterUTCToLocalProvider
      implements Provider<TimeConverter.UTCToLocal> {
    private final AppComponent appComponent;

    TimeConverterUTCToLocalProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TimeConverter.UTCToLocal get() {
      return Preconditions.checkNotNull(
          appComponent.timeConverterUTCToLocal(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
