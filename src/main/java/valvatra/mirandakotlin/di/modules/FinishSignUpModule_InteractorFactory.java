/*
 * Produces a SignUpInteractor from a SignUpFacadeImpl and a LocalStorageImpl by calling
 * FinishSignUpModule.interactor. get() hands the module and both providers to provideInstance,
 * which resolves the facade first and local storage second. proxyInteractor then makes the module
 * call and rejects a null result. Each get() repeats these steps, so whether the same interactor
 * comes back depends on the providers and the module method.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.SignUpFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.SignUpInteractor;

/**
 * As a Factory<SignUpInteractor>, an instance can be passed wherever a Provider<SignUpInteractor>
 * is expected, such as the interactor argument of FinishSignUpModule_ProvidePresenterFactory.
 */
public final class FinishSignUpModule_InteractorFactory implements Factory<SignUpInteractor> {
  private final FinishSignUpModule module;

  private final Provider<SignUpFacadeImpl> facadeProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public FinishSignUpModule_InteractorFactory(
      FinishSignUpModule module,
      Provider<SignUpFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // Stored without checks; a null module or provider fails only once get() is called.
    this.module = module;
    this.facadeProvider = facadeProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public SignUpInteractor get() {
    return provideInstance(module, facadeProvider, localStorageProvider);
  }

  public static SignUpInteractor provideInstance(
      FinishSignUpModule module,
      Provider<SignUpFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // The facade is resolved before local storage. If either throws, interactor is never invoked.
    return proxyInteractor(module, facadeProvider.get(), localStorageProvider.get());
  }

  public static FinishSignUpModule_InteractorFactory create(
      FinishSignUpModule module,
      Provider<SignUpFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new FinishSignUpModule_InteractorFactory(module, facadeProvider, localStorageProvider);
  }

  public static SignUpInteractor proxyInteractor(FinishSignUpModule instance,
      SignUpFacadeImpl facade,
      LocalStorageImpl localStorage) {
    // A null interactor from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.interactor(facade, localStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
