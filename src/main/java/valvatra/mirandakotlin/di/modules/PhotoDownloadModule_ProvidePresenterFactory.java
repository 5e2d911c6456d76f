/*
 * Creates a PhotoDownloadPresenter by calling PhotoDownloadModule.providePresenter with a
 * PhotoDownloadView, a SignUpInteractor, SharedPreferences and a LocalStorageImpl, each supplied
 * by its own provider. Data flows from get() to provideInstance, which resolves all four
 * providers, and on to proxyProvidePresenter, which invokes the module and checks the result for
 * null. Nothing is memoized here: a second get() resolves every dependency and calls the module
 * again.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.utax.SignUpInteractor;
import valvatra.mirandakotlin.ui.login.signup.PhotoDownloadPresenter;
import valvatra.mirandakotlin.ui.login.signup.PhotoDownloadView;

@SuppressWarnings({
    "unchecked",
    "cast"
})
public final class PhotoDownloadModule_ProvidePresenterFactory implements Factory<PhotoDownloadPresenter> {
  private final PhotoDownloadModule module;

  private final Provider<PhotoDownloadView> viewProvider;

  // Source of the SignUpInteractor argument. It is resolved anew on each get(), so this provider
  // decides whether the presenter shares an interactor with other objects.
  private final Provider<SignUpInteractor> interactorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  // Stores references only. Null arguments are not rejected here and would surface as
  // NullPointerException on the first get().
  public PhotoDownloadModule_ProvidePresenterFactory(
      PhotoDownloadModule module,
      Provider<PhotoDownloadView> viewProvider,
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
  public PhotoDownloadPresenter get() {
    return provideInstance(module, viewProvider, interactorProvider, sharedPreferencesProvider, localStorageProvider);
  }

  public static PhotoDownloadPresenter provideInstance(PhotoDownloadModule module, Provider<PhotoDownloadView> viewProvider, Provider<SignUpInteractor> interactorProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<LocalStorageImpl> localStorageProvider) {
    // The four providers are queried in order: view, interactor, preferences, storage. An
    // exception from any one leaves the later providers untouched and the module uncalled.
    return proxyProvidePresenter(module, viewProvider.get(), interactorProvider.get(), sharedPreferencesProvider.get(), localStorageProvider.get());
  }

  public static PhotoDownloadModule_ProvidePresenterFactory create(PhotoDownloadModule module, Provider<PhotoDownloadView> viewProvider, Provider<SignUpInteractor> interactorProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<LocalStorageImpl> localStorageProvider) {
    return new PhotoDownloadModule_ProvidePresenterFactory(module, viewProvider, interactorProvider, sharedPreferencesProvider, localStorageProvider);
  }

  public static PhotoDownloadPresenter proxyProvidePresenter(PhotoDownloadModule instance, PhotoDownloadView view, SignUpInteractor interactor, SharedPreferences sharedPreferences, LocalStorageImpl localStorage) {
    // A null presenter from the module is rejected with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.providePresenter(view, interactor, sharedPreferences, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
