/*
 * Wires the delete-account screen from a DeleteAccountModule, an optional ApiDataModule and the
 * parent AppComponent. initialize links providers so that the account API is built through a
 * Retrofit instance, whose HTTP client uses the context and local storage. The presenter factory
 * combines that API with shared preferences, local storage and driver storage, and is wrapped in
 * DoubleCheck, so each component instance has one presenter. inject sets only the activity's
 * presenter.
 */
package valvatra.mirandakotlin.di.components;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.di.ApiDataModule;
import valvatra.data.di.ApiDataModule_ProvideAccountApiFactory;
import valvatra.data.di.ApiDataModule_ProvideAccountHttpClientFactory;
import valvatra.data.di.ApiDataModule_ProvideAccountRetrofitFactory;
import valvatra.data.storages.DriversLocalStorageImpl;
import valvatra.mirandakotlin.di.modules.DeleteAccountModule;
import valvatra.mirandakotlin.di.modules.DeleteAccountModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.ui.settings.DeleteAccountActivity;
import valvatra.mirandakotlin.ui.settings.DeleteAccountActivity_MembersInjector;
import valvatra.mirandakotlin.ui.settings.DeleteAccountPresenter;

public final class DaggerDeleteAccountComponent implements DeleteAccountComponent {
  private ContextProvider contextProvider;

  private LocalStorageProvider localStorageProvider;

  private ApiDataModule_ProvideAccountHttpClientFactory provideAccountHttpClientProvider;

  private ApiDataModule_ProvideAccountRetrofitFactory provideAccountRetrofitProvider;

  private ApiDataModule_ProvideAccountApiFactory provideAccountApiProvider;

  /**
   * The only cached provider here; the account client, Retrofit and API factories are not wrapped,
   * so each get of those asks the module again.
   */
  private Provider<DeleteAccountPresenter> providePresenterProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private DriversStorageProvider driversStorageProvider;

  private DaggerDeleteAccountComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The context and local storage wrappers come first because the HTTP client factory captures
    // both references when it is created.
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    this.provideAccountHttpClientProvider =
        ApiDataModule_ProvideAccountHttpClientFactory.create(
            builder.apiDataModule, contextProvider, localStorageProvider);
    this.provideAccountRetrofitProvider =
        ApiDataModule_ProvideAccountRetrofitFactory.create(
            builder.apiDataModule, provideAccountHttpClientProvider);
    this.provideAccountApiProvider =
        ApiDataModule_ProvideAccountApiFactory.create(
            builder.apiDataModule, provideAccountRetrofitProvider);
    // These two wrappers are needed only by the presenter factory, so they may follow the API
    // chain but must be set before that factory is created.
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    this.driversStorageProvider = new DriversStorageProvider(builder.appComponent);
    // The first get builds the client, Retrofit, API and presenter, then stores the presenter;
    // later injections through this component receive the same one.
    this.providePresenterProvider =
        DoubleCheck.provider(
            DeleteAccountModule_ProvidePresenterFactory.create(
                builder.deleteAccountModule,
                provideAccountApiProvider,
                sharedPreferencesProvider,
                localStorageProvider,
                driversStorageProvider));
  }

  @Override
  public void inject(DeleteAccountActivity deleteAccountActivity) {
    injectDeleteAccountActivity(deleteAccountActivity);
  }

  private DeleteAccountActivity injectDeleteAccountActivity(DeleteAccountActivity instance) {
    // Only the presenter is injected; this component keeps no AppComponent field and sets no
    // AppComponent value directly on the activity.
    DeleteAccountActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private DeleteAccountModule deleteAccountModule;

    private ApiDataModule apiDataModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The ApiDataModule default is applied before the required checks run. Example: a builder
     * given only appComponent still throws the DeleteAccountModule message.
     */
    public DeleteAccountComponent build() {
      if (apiDataModule == null) {
        this.apiDataModule = new ApiDataModule();
      }
      if (deleteAccountModule == null) {
        throw new IllegalStateException(
            DeleteAccountModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeleteAccountComponent(this);
    }

    public Builder deleteAccountModule(DeleteAccountModule deleteAccountModule) {
      this.deleteAccountModule = Preconditions.checkNotNull(deleteAccountModule);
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
   * Each wrapper calls the AppComponent on every get and throws NullPointerException with the
   * message shown if it returns null.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.context(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
    private final AppComponent appComponent;

    LocalStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStorageImpl get() {
      return Preconditions.checkNotNull(appComponent.localStorage(),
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
      return Preconditions.checkNotNull(appComponent.sharedPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the driver storage that only the presenter factory uses.
   */
  private static class DriversStorageProvider implements Provider<DriversLocalStorageImpl> {
    private final AppComponent appComponent;

    DriversStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DriversLocalStorageImpl get() {
      return Preconditions.checkNotNull(appComponent.driversStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
