/*
 * Assembles a FinishSignUpPresenter from a FinishSignUpView, a SignUpInteractor, Android
 * SharedPreferences and a LocalStorageImpl through FinishSignUpModule.providePresenter. The four
 * providers are stored at construction. get() passes them to provideInstance, which unwraps each
 * one and calls proxyProvidePresenter, where the module builds the presenter and a null result is
 * refused. No presenter is held, so every get() resolves all four inputs and asks the module
 * again.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.utax.SignUpInteractor;
import valvatra.mirandakotlin.ui.login.signup.FinishSignUpPresenter;
import valvatra.mirandakotlin.ui.login.signup.FinishSignUpView;

public final class FinishSignUpModule_ProvidePresenterFactory implements Factory<FinishSignUpPresenter> {
  /**
   * Owner of providePresenter; a null module is detected only when get() reaches the proxy.
   */
  private final FinishSignUpModule module;

  private final Provider<FinishSignUpView> viewProvider;

  /**
   * Supplies the same interface type that FinishSignUpModule_InteractorFactory produces.
   */
  private final Provider<SignUpInteractor> interactorProvider;

  /**
   * Supplies the Android SharedPreferences handed to the module unchanged.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public FinishSignUpModule_ProvidePresenterFactory(
      FinishSignUpModule module,
      Provider<FinishSignUpView> viewProvider,
      Provider<SignUpInteractor> interactorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public FinishSignUpPresenter get() {
    // Forwards the four providers in the order the static method declares: view, interactor,
    // preferences, storage.
    return provideInstance(
        module, viewProvider, interactorProvider, sharedPreferencesProvider, localStorageProvider);
  }

  public static FinishSignUpPresenter provideInstance(
      FinishSignUpModule module,
      Provider<FinishSignUpView> viewProvider,
      Provider<SignUpInteractor> interactorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // Values are obtained left to right, view first and local storage last. A throwing provider
    // prevents the module call.
    return proxyProvidePresenter(
        module,
        viewProvider.get(),
        interactorProvider.get(),
        sharedPreferencesProvider.get(),
        localStorageProvider.get());
  }

  /**
   * Static equivalent of the constructor; returns a new factory every time and validates nothing.
   */
  public static FinishSignUpModule_ProvidePresenterFactory create(
      FinishSignUpModule module,
      Provider<FinishSignUpView> viewProvider,
      Provider<SignUpInteractor> interactorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new FinishSignUpModule_ProvidePresenterFactory(
        module, viewProvider, interactorProvider, sharedPreferencesProvider, localStorageProvider);
  }

  public static FinishSignUpPresenter proxyProvidePresenter(
      FinishSignUpModule instance,
      FinishSignUpView view,
      SignUpInteractor interactor,
      SharedPreferences sharedPreferences,
      LocalStorageImpl localStorage) {
    // Rejects a null presenter from providePresenter with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        instance.providePresenter(view, interactor, sharedPreferences, localStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
