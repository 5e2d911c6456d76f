/*
 * Builds FinishSignUpPresenter objects from four Providers: the view, the sign-up interactor,
 * SharedPreferences and local storage. get() delegates to the static provideInstance, which pulls
 * one value from each Provider and passes them to the presenter constructor. As a result, every
 * get() yields a new presenter. newFinishSignUpPresenter does the same with values the caller
 * already holds, and create builds the factory itself.
 */
package valvatra.mirandakotlin.ui.login.signup;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.core.interactors.utax.SignUpInteractor;

public final class FinishSignUpPresenter_Factory implements Factory<FinishSignUpPresenter> {
  private final Provider<FinishSignUpView> viewProvider;

  private final Provider<SignUpInteractor> interactorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocalStorage> localStorageProvider;

  public FinishSignUpPresenter_Factory(Provider<FinishSignUpView> viewProvider,
      Provider<SignUpInteractor> interactorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorage> localStorageProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public FinishSignUpPresenter get() {
    // Nothing is cached, so a second get() asks every Provider again and constructs another
    // presenter.
    return provideInstance(viewProvider, interactorProvider, sharedPreferencesProvider, localStorageProvider);
  }

  public static FinishSignUpPresenter provideInstance(Provider<FinishSignUpView> viewProvider,
      Provider<SignUpInteractor> interactorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorage> localStorageProvider) {
    // Java evaluates arguments left to right, so the Providers are queried in the order view,
    // interactor, preferences, storage. That order must match the presenter constructor's
    // parameter order.
    return new FinishSignUpPresenter(viewProvider.get(), interactorProvider.get(), sharedPreferencesProvider.get(), localStorageProvider.get());
  }

  public static FinishSignUpPresenter_Factory create(Provider<FinishSignUpView> viewProvider,
      Provider<SignUpInteractor> interactorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorage> localStorageProvider) {
    return new FinishSignUpPresenter_Factory(viewProvider, interactorProvider, sharedPreferencesProvider, localStorageProvider);
  }

  /**
   * Bypasses the Providers entirely and passes the four given values straight to the constructor
   * without checking them.
   */
  public static FinishSignUpPresenter newFinishSignUpPresenter(FinishSignUpView view,
      SignUpInteractor interactor, SharedPreferences sharedPreferences,
      LocalStorage localStorage) {
    return new FinishSignUpPresenter(view, interactor, sharedPreferences, localStorage);
  }
}
