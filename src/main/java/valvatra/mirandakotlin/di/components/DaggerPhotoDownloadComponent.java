/*
 * Wires PhotoDownloadActivity with shared preferences, a PhotoDownloadPresenter and local storage.
 * The builder collects a PhotoDownloadModule and an AppComponent. initialize creates providers for
 * the sign-up facade, local storage and shared preferences that read the AppComponent on each
 * request. It also creates DoubleCheck-cached providers for the view, the SignUpInteractor and the
 * presenter, so each of those is built at most once per component instance. The interactor depends
 * on the facade and local storage. The presenter depends on the view, the interactor, shared
 * preferences and local storage.
 */
package valvatra.mirandakotlin.di.components;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.SignUpFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.SignUpInteractor;
import valvatra.mirandakotlin.di.modules.PhotoDownloadModule;
import valvatra.mirandakotlin.di.modules.PhotoDownloadModule_InteractorFactory;
import valvatra.mirandakotlin.di.modules.PhotoDownloadModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.di.modules.PhotoDownloadModule_ProvideViewFactory;
import valvatra.mirandakotlin.ui.login.signup.PhotoDownloadActivity;
import valvatra.mirandakotlin.ui.login.signup.PhotoDownloadActivity_MembersInjector;
import valvatra.mirandakotlin.ui.login.signup.PhotoDownloadPresenter;
import valvatra.mirandakotlin.ui.login.signup.PhotoDownloadView;

public final class DaggerPhotoDownloadComponent implements PhotoDownloadComponent {
  /**
   * Kept for the direct reads in injectPhotoDownloadActivity, which bypass the provider fields.
   */
  private AppComponent appComponent;

  private Provider<PhotoDownloadView> provideViewProvider;

  private SignUpFacadeProvider signUpFacadeProvider;

  /**
   * Passed to both the interactor factory and the presenter factory; each get() forwards to
   * appComponent.localStorage().
   */
  private LocalStorageProvider localStorageProvider;

  private Provider<SignUpInteractor> interactorProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private Provider<PhotoDownloadPresenter> providePresenterProvider;

  private DaggerPhotoDownloadComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order because each factory keeps the references passed to
   * it at creation. For example, the interactor provider must be set before the presenter factory
   * that takes it.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.provideViewProvider = DoubleCheck.provider(PhotoDownloadModule_ProvideViewFactory.create(builder.photoDownloadModule));
    this.signUpFacadeProvider = new SignUpFacadeProvider(builder.appComponent);
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    this.interactorProvider = DoubleCheck.provider(PhotoDownloadModule_InteractorFactory.create(builder.photoDownloadModule, signUpFacadeProvider, localStorageProvider));
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    this.providePresenterProvider = DoubleCheck.provider(PhotoDownloadModule_ProvidePresenterFactory.create(builder.photoDownloadModule, provideViewProvider, interactorProvider, sharedPreferencesProvider, localStorageProvider));
  }

  @Override
  public void inject(PhotoDownloadActivity photoDownloadActivity) {
    injectPhotoDownloadActivity(photoDownloadActivity);
  }

  /**
   * Injection order is shared preferences, then presenter, then local storage. On the first call,
   * the presenter get() builds the view, the interactor and the presenter. A null from either
   * AppComponent getter throws NullPointerException with the given message.
   */
  private PhotoDownloadActivity injectPhotoDownloadActivity(PhotoDownloadActivity instance) {
    PhotoDownloadActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    PhotoDownloadActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    PhotoDownloadActivity_MembersInjector.injectLocalStorage(instance, Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private PhotoDownloadModule photoDownloadModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both parts must be set and there is no default; a missing one throws IllegalStateException
     * naming the missing type.
     */
    public PhotoDownloadComponent build() {
      if (photoDownloadModule == null) {
        throw new IllegalStateException(PhotoDownloadModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhotoDownloadComponent(this);
    }

    /**
     * Null is rejected at once with NullPointerException.
     */
    public Builder photoDownloadModule(PhotoDownloadModule photoDownloadModule) {
      this.photoDownloadModule = Preconditions.checkNotNull(photoDownloadModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Forwards to appComponent.signUpFacade() on every get(), with no caching, and rejects a null
   * result.
   */
  private static class SignUpFacadeProvider implements Provider<SignUpFacadeImpl> {
    private final AppComponent appComponent;

    SignUpFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SignUpFacadeImpl get() {
      return Preconditions.checkNotNull(appComponent.signUpFacade(), "Cannot return null from a non-@Nullable component method");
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
