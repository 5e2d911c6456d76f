/*
 * Wires an EditTemplateFragment from an AppComponent and three modules. initialize builds a chain
 * of providers once, and inject then hands the fragment its SharedPreferences and its presenter.
 * Context, local storage, shared preferences and SharedPrefManagerImpl are read from the
 * AppComponent on each get(), so a null there fails only when something asks for that value. One
 * OkHttp client provider feeds two separate Retrofit builder providers, one from SearchModule and
 * one from ApiModule, and each builder leads to its own API provider. The presenter takes both API
 * providers plus storage, context and the pref manager, and is cached per component.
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
import valvatra.mirandakotlin.di.modules.EditTemplateModule;
import valvatra.mirandakotlin.di.modules.EditTemplateModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.di.modules.SearchModule;
import valvatra.mirandakotlin.di.modules.SearchModule_ProvideApiFactory;
import valvatra.mirandakotlin.di.modules.SearchModule_ProvideRetrofitBuilderFactory;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.ui.home.templatemap.EditTemplateFragment;
import valvatra.mirandakotlin.ui.home.templatemap.EditTemplateFragment_MembersInjector;
import valvatra.mirandakotlin.ui.home.templatemap.EditTemplatePresenter;

/**
 * Instances come only from builder().build(); the private constructor runs initialize, so every
 * provider field is set before inject can be called.
 */
public final class DaggerEditTemplateComponent implements EditTemplateComponent {
  private ContextProvider contextProvider;

  private LocalStorageProvider localStorageProvider;

  private SharedPrefManagerProvider sharedPrefManagerProvider;

  /**
   * Two API providers share a method name but come from different modules; the numeric suffix
   * tells them apart, and the presenter factory receives the SearchModule one before the ApiModule
   * one.
   */
  private SearchModule_ProvideApiFactory provideApiProvider;

  private ApiModule_ProvideApiFactory provideApiProvider2;

  private ApiModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;

  /**
   * The only provider that inject reads; every other provider field exists to feed this one's
   * factory chain.
   */
  private Provider<EditTemplatePresenter> providePresenterProvider;

  /**
   * Kept for inject, which reads SharedPreferences straight from it rather than through
   * sharedPreferencesProvider.
   */
  private AppComponent appComponent;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private SearchModule_ProvideRetrofitBuilderFactory provideRetrofitBuilderProvider;

  private ApiModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;

  private DaggerEditTemplateComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call stores the provider objects it is handed. Moving the OkHttp
   * client assignment below the two Retrofit builders, for example, would give them a null field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    // This single client provider backs both Retrofit builders below; it draws on shared
    // preferences, context and local storage from the AppComponent.
    this.provideOkHttpClientProvider =
        ApiModule_ProvideOkHttpClientFactory.create(
            builder.apiModule, sharedPreferencesProvider, contextProvider, localStorageProvider);
    this.provideRetrofitBuilderProvider =
        SearchModule_ProvideRetrofitBuilderFactory.create(
            builder.searchModule, provideOkHttpClientProvider);
    this.provideApiProvider =
        SearchModule_ProvideApiFactory.create(builder.searchModule, provideRetrofitBuilderProvider);
    this.provideMirandaRetrofitBuilderProvider =
        ApiModule_ProvideMirandaRetrofitBuilderFactory.create(
            builder.apiModule, provideOkHttpClientProvider);
    this.provideApiProvider2 =
        ApiModule_ProvideApiFactory.create(
            builder.apiModule, provideMirandaRetrofitBuilderProvider);
    this.sharedPrefManagerProvider = new SharedPrefManagerProvider(builder.appComponent);
    // DoubleCheck makes the module's presenter method run on the first get() only. Later inject
    // calls on this component reuse that presenter, while a second component builds its own.
    this.providePresenterProvider =
        DoubleCheck.provider(
            EditTemplateModule_ProvidePresenterFactory.create(
                builder.editTemplateModule,
                localStorageProvider,
                provideApiProvider,
                provideApiProvider2,
                contextProvider,
                sharedPrefManagerProvider));
  }

  @Override
  @SuppressWarnings("unchecked")
  public void inject(EditTemplateFragment fragment) {
    injectEditTemplateFragment(fragment);
  }

  @SuppressWarnings("unchecked")
  private EditTemplateFragment injectEditTemplateFragment(EditTemplateFragment instance) {
    EditTemplateFragment_MembersInjector.injectStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    EditTemplateFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  /**
   * These nested providers adapt AppComponent getters to Provider. Their constructors only store
   * the AppComponent, and each get() calls the getter anew and rejects null.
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

  /**
   * appComponent is the only required input. build() creates default ApiModule, SearchModule and
   * EditTemplateModule instances when none were supplied, and each setter rejects null at once.
   */
  public static final class Builder {
    private SearchModule searchModule;

    private EditTemplateModule editTemplateModule;

    private AppComponent appComponent;

    private ApiModule apiModule;

    private Builder() {}

    public EditTemplateComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      if (editTemplateModule == null) {
        this.editTemplateModule = new EditTemplateModule();
      }
      // Checked after the defaults are filled in, so a missing AppComponent throws
      // IllegalStateException naming that class.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditTemplateComponent(this);
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder editTemplateModule(EditTemplateModule editTemplateModule) {
      this.editTemplateModule = Preconditions.checkNotNull(editTemplateModule);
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
}
