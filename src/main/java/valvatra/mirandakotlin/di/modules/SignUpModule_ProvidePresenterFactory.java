/*
 * Produces a SignUpPresenter from four dependencies, each held behind its own Provider: the
 * SignUpView, the SignUpInteractor, SharedPreferences and LocalStorageImpl. get forwards the
 * stored providers to provideInstance, which resolves them one by one and passes the values to
 * proxyProvidePresenter. There, SignUpModule.providePresenter builds the presenter and a null
 * result is refused. The view and interactor types are the ones the
 * SignUpModule_ProvideSignUpViewFactory and SignUpModule_InteractorFactory classes in this package
 * produce.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.utax.SignUpInteractor;
import valvatra.mirandakotlin.ui.login.signup.SignUpPresenter;
import valvatra.mirandakotlin.ui.login.signup.SignUpView;

public final class SignUpModule_ProvidePresenterFactory implements Factory<SignUpPresenter> {
  private final SignUpModule module;

  private final Provider<SignUpView> signUpViewProvider;

  private final Provider<SignUpInteractor> interactorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * Only stores the providers; none is resolved until get runs, so wiring the factory creates no
   * view, interactor or storage.
   */
  public SignUpModule_ProvidePresenterFactory(SignUpModule module,
      Provider<SignUpView> signUpViewProvider,
      Provider<SignUpInteractor> interactorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.signUpViewProvider = signUpViewProvider;
    this.interactorProvider = interactorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public SignUpPresenter get() {
    return provideInstance(module, signUpViewProvider, interactorProvider, sharedPreferencesProvider, localStorageProvider);
  }

  public static SignUpPresenter provideInstance(SignUpModule module,
      Provider<SignUpView> signUpViewProvider,
      Provider<SignUpInteractor> interactorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // The providers are called left to right in the order of providePresenter's parameters: view,
    // interactor, shared preferences, then local storage. Because each is asked again on every
    // call, repeated presenters receive the same instances only if a provider returns a shared
    // one.
    return proxyProvidePresenter(module, signUpViewProvider.get(), interactorProvider.get(), sharedPreferencesProvider.get(), localStorageProvider.get());
  }

  public static SignUpModule_ProvidePresenterFactory create(SignUpModule module,
      Provider<SignUpView> signUpViewProvider,
      Provider<SignUpInteractor> interactorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new SignUpModule_ProvidePresenterFactory(module, signUpViewProvider, interactorProvider, sharedPreferencesProvider, localStorageProvider);
  }

  public static SignUpPresenter proxyProvidePresenter(SignUpModule instance, SignUpView view,
      SignUpInteractor interactor, SharedPreferences sharedPreferences, LocalStorageImpl localStorage) {
    // Throws a NullPointerException carrying this message if providePresenter returns null.
    return Preconditions.checkNotNull(
        instance.providePresenter(view, interactor, sharedPreferences, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
