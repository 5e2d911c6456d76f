/*
 * Creates the SignUpInteractor from a SignUpFacadeImpl and a LocalStorageImpl by calling
 * SearchSignInModule.interactor. get() passes both stored providers to provideInstance, which
 * resolves them facade first and calls proxyInteractor, where the module's result is checked for
 * null.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.SignUpFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.SignUpInteractor;

public final class SearchSignInModule_InteractorFactory implements Factory<SignUpInteractor> {
  private final SearchSignInModule module;

  /**
   * Facade handed to the module as its first argument.
   */
  private final Provider<SignUpFacadeImpl> facadeProvider;

  /**
   * Local storage handed as the second argument. SearchSignInModule_ProvidePresenterFactory also
   * takes a LocalStorageImpl provider, and whether both receive one object depends on how that
   * provider is bound.
   */
  private final Provider<LocalStorageImpl> localStorageProvider;

  public SearchSignInModule_InteractorFactory(SearchSignInModule module,
      Provider<SignUpFacadeImpl> facadeProvider, Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.facadeProvider = facadeProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * Resolves both providers and calls the module again on each call, with no instance stored here.
   */
  @Override
  public SignUpInteractor get() {
    return provideInstance(module, facadeProvider, localStorageProvider);
  }

  public static SignUpInteractor provideInstance(SearchSignInModule module,
      Provider<SignUpFacadeImpl> facadeProvider, Provider<LocalStorageImpl> localStorageProvider) {
    return proxyInteractor(module, facadeProvider.get(), localStorageProvider.get());
  }

  public static SearchSignInModule_InteractorFactory create(SearchSignInModule module,
      Provider<SignUpFacadeImpl> facadeProvider, Provider<LocalStorageImpl> localStorageProvider) {
    return new SearchSignInModule_InteractorFactory(module, facadeProvider, localStorageProvider);
  }

  public static SignUpInteractor proxyInteractor(SearchSignInModule instance,
      SignUpFacadeImpl facade, LocalStorageImpl localStorage) {
    // Throws NullPointerException with this message if interactor returns null.
    return Preconditions.checkNotNull(instance.interactor(facade, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
