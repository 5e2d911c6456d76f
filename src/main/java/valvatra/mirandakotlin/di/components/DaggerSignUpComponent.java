/*
 * Supplies SignUpActivity with its presenter plus direct SharedPreferences and LocalStorageImpl
 * references. The view, the interactor and the presenter are each cached per component with
 * DoubleCheck, so the presenter receives the single view and interactor this component holds. The
 * facade, storage and preferences come from AppComponent through adapters. inject resolves the
 * presenter first, then calls AppComponent directly for the activity's own preferences and storage
 * fields.
 */
package valvatra.mirandakotlin.di.components;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.SignUpFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.SignUpInteractor;
import valvatra.mirandakotlin.di.modules.ApiModule;
import valvatra.mirandakotlin.di.modules.SignUpModule;
import valvatra.mirandakotlin.di.modules.SignUpModule_InteractorFactory;
import valvatra.mirandakotlin.di.modules.SignUpModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.di.modules.SignUpModule_ProvideSignUpViewFactory;
import valvatra.mirandakotlin.ui.login.signup.SignUpActivity;
import valvatra.mirandakotlin.ui.login.signup.SignUpActivity_MembersInjector;
import valvatra.mirandakotlin.ui.login.signup.SignUpPresenter;
import valvatra.mirandakotlin.ui.login.signup.SignUpView;

public final class DaggerSignUpComponent implements SignUpComponent {
  private Provider<SignUpView> provideSignUpViewProvider;

  private SignUpFacadeProvider signUpFacadeProvider;

  private LocalStorageProvider localStorageProvider;

  private Provider<SignUpInteractor> interactorProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private Provider<SignUpPresenter> providePresenterProvider;

  /**
   * Kept for the direct AppComponent calls in injectSignUpActivity, which bypass the adapter
   * providers.
   */
  private AppComponent appComponent;

  private DaggerSignUpComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The view depends only on SignUpModule and is cached, so every consumer in this graph sees
    // one SignUpView.
    this.provideSignUpViewProvider =
        DoubleCheck.provider(SignUpModule_ProvideSignUpViewFactory.create(builder.signUpModule));
    this.signUpFacadeProvider =
        new SignUpFacadeProvider(builder.appComponent);
    this.localStorageProvider =
        new LocalStorageProvider(builder.appComponent);
    // Combines the sign-up facade with local storage. The result is cached, so it is built once
    // per component, on the presenter's first build.
    this.interactorProvider =
        DoubleCheck.provider(
            SignUpModule_InteractorFactory.create(
                builder.signUpModule, signUpFacadeProvider, localStorageProvider));
    this.sharedPreferencesProvider =
        new SharedPreferencesProvider(builder.appComponent);
    // Takes the view, interactor, preferences and storage providers assigned above; all four must
    // be set before this line runs.
    this.providePresenterProvider =
        DoubleCheck.provider(
            SignUpModule_ProvidePresenterFactory.create(
                builder.signUpModule,
                provideSignUpViewProvider,
                interactorProvider,
                sharedPreferencesProvider,
                localStorageProvider));
    // Only inject needs this field, since initialize itself reads AppComponent through builder, so
    // its position at the end is safe.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(SignUpActivity signUpActivity) {
    injectSignUpActivity(signUpActivity);
  }

  /**
   * The presenter is injected first, so if building it throws, the preferences and storage fields
   * stay unset. Preferences and storage are requested from AppComponent on every inject, so
   * whether two activities get the same objects is up to AppComponent.
   */
  private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
    SignUpActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    SignUpActivity_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            appComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    SignUpActivity_MembersInjector.injectLocalStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private SignUpModule signUpModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Neither dependency has a default here: a missing SignUpModule or AppComponent makes build
     * throw IllegalStateException, with the module checked first.
     */
    public SignUpComponent build() {
      if (signUpModule == null) {
        throw new IllegalStateException(SignUpModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSignUpComponent(this);
    }

    public Builder signUpModule(SignUpModule signUpModule) {
      this.signUpModule = Preconditions.checkNotNull(signUpModule);
      return this;
    }

    /**
     * The ApiModule is null-checked and dropped, so passing it cannot change any binding.
     */
    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapter for the sign-up facade, used only by the interactor factory.
   */
  private static class SignUpFacadeProvider implements Provider<SignUpFacadeImpl> {
    private final AppComponent appComponent;

    SignUpFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SignUpFacadeImpl get() {
      return Preconditions.checkNotNull(
          appComponent.signUpFacade(), "Cannot return null from a non-@Nullable component method");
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
}
