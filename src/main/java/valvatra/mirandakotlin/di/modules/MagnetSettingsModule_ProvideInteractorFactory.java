/*
 * Creates a MagnetSettingsInteractor by resolving a MirandaNetworkFacadeImpl and an Android
 * Context from their providers and passing both to MagnetSettingsModule.provideInteractor. Calls
 * flow from get() to provideInstance to proxyProvideInteractor, and the last step throws a
 * NullPointerException on a null result.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.ui.settings.magnetsettings.MagnetSettingsInteractor;

public final class MagnetSettingsModule_ProvideInteractorFactory implements Factory<MagnetSettingsInteractor> {
  private final MagnetSettingsModule module;

  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;

  private final Provider<Context> contextProvider;

  public MagnetSettingsModule_ProvideInteractorFactory(MagnetSettingsModule module,
      Provider<MirandaNetworkFacadeImpl> facadeProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.facadeProvider = facadeProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MagnetSettingsInteractor get() {
    return provideInstance(module, facadeProvider, contextProvider);
  }

  public static MagnetSettingsInteractor provideInstance(MagnetSettingsModule module,
      Provider<MirandaNetworkFacadeImpl> facadeProvider, Provider<Context> contextProvider) {
    // The facade is resolved before the Context. Both are fetched on every call, because this
    // factory keeps no cached interactor.
    return proxyProvideInteractor(module, facadeProvider.get(), contextProvider.get());
  }

  public static MagnetSettingsModule_ProvideInteractorFactory create(MagnetSettingsModule module,
      Provider<MirandaNetworkFacadeImpl> facadeProvider, Provider<Context> contextProvider) {
    return new MagnetSettingsModule_ProvideInteractorFactory(module, facadeProvider, contextProvider);
  }

  public static MagnetSettingsInteractor proxyProvideInteractor(MagnetSettingsModule instance,
      MirandaNetworkFacadeImpl facade, Context context) {
    // This class implements Factory of MagnetSettingsInteractor, so it can itself be passed as the
    // interactor provider to the MagnetSettingsPresenter factory.
    return Preconditions.checkNotNull(instance.provideInteractor(facade, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
