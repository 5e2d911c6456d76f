/*
 * Yields a SignUpInteractor built by PhotoDownloadModule.interactor from a SignUpFacadeImpl and a
 * LocalStorageImpl, both drawn from providers. get() delegates to provideInstance, which resolves
 * the two providers and passes the values to proxyInteractor. proxyInteractor calls the module and
 * rejects null. Each get() repeats the whole chain, so this factory keeps no instance of its own.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.SignUpFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.SignUpInteractor;

@SuppressWarnings({
    "unchecked",
    "cast"
})
public final class PhotoDownloadModule_InteractorFactory implements Factory<SignUpInteractor> {
  private final PhotoDownloadModule module;

  private final Provider<SignUpFacadeImpl> facadeProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public PhotoDownloadModule_InteractorFactory(
      PhotoDownloadModule module,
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

  public static SignUpInteractor provideInstance(PhotoDownloadModule module, Provider<SignUpFacadeImpl> facadeProvider, Provider<LocalStorageImpl> localStorageProvider) {
    // The facade is resolved first, then local storage, following Java's left-to-right argument
    // evaluation. A provider that throws prevents the interactor from being built.
    return proxyInteractor(module, facadeProvider.get(), localStorageProvider.get());
  }

  public static PhotoDownloadModule_InteractorFactory create(PhotoDownloadModule module, Provider<SignUpFacadeImpl> facadeProvider, Provider<LocalStorageImpl> localStorageProvider) {
    return new PhotoDownloadModule_InteractorFactory(module, facadeProvider, localStorageProvider);
  }

  public static SignUpInteractor proxyInteractor(PhotoDownloadModule instance, SignUpFacadeImpl facade, LocalStorageImpl localStorage) {
    // The null check turns a null interactor from the module into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.interactor(facade, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
