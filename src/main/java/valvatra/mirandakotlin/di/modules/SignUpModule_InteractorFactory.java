/*
 * Creates a SignUpInteractor by taking a SignUpFacadeImpl and a LocalStorageImpl from two
 * providers and passing them to SignUpModule.interactor. get delegates to provideInstance, which
 * resolves both providers and calls proxyInteractor. proxyInteractor can be used on its own when
 * both dependencies are already in hand. Nothing is cached here, so every get call invokes the
 * module method again.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.SignUpFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.SignUpInteractor;

public final class SignUpModule_InteractorFactory implements Factory<SignUpInteractor> {
  private final SignUpModule module;

  private final Provider<SignUpFacadeImpl> facadeProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public SignUpModule_InteractorFactory(SignUpModule module,
      Provider<SignUpFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.facadeProvider = facadeProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public SignUpInteractor get() {
    return provideInstance(module, facadeProvider, localStorageProvider);
  }

  public static SignUpInteractor provideInstance(SignUpModule module,
      Provider<SignUpFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // The facade provider is resolved before local storage, matching the parameter order of
    // SignUpModule.interactor; each call fetches both again.
    return proxyInteractor(module, facadeProvider.get(), localStorageProvider.get());
  }

  public static SignUpModule_InteractorFactory create(SignUpModule module,
      Provider<SignUpFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new SignUpModule_InteractorFactory(module, facadeProvider, localStorageProvider);
  }

  public static SignUpInteractor proxyInteractor(SignUpModule instance, SignUpFacadeImpl facade,
      LocalStorageImpl localStorage) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of returning.
    return Preconditions.checkNotNull(
        instance.interactor(facade, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
