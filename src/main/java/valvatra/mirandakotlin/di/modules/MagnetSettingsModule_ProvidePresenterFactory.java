/*
 * Builds a MagnetSettingsPresenter by passing a MagnetSettingsInteractor, taken from a provider,
 * to MagnetSettingsModule.providePresenter. get() delegates to provideInstance, which resolves the
 * interactor and passes it to proxyProvidePresenter. A null presenter there triggers a
 * NullPointerException.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.ui.settings.magnetsettings.MagnetSettingsInteractor;
import valvatra.mirandakotlin.ui.settings.magnetsettings.MagnetSettingsPresenter;

public final class MagnetSettingsModule_ProvidePresenterFactory implements Factory<MagnetSettingsPresenter> {
  private final MagnetSettingsModule module;

  private final Provider<MagnetSettingsInteractor> interactorProvider;

  public MagnetSettingsModule_ProvidePresenterFactory(MagnetSettingsModule module,
      Provider<MagnetSettingsInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MagnetSettingsPresenter get() {
    return provideInstance(module, interactorProvider);
  }

  public static MagnetSettingsPresenter provideInstance(MagnetSettingsModule module,
      Provider<MagnetSettingsInteractor> interactorProvider) {
    // The interactor is requested each time a presenter is built. If its provider is unscoped,
    // every presenter gets its own interactor.
    return proxyProvidePresenter(module, interactorProvider.get());
  }

  public static MagnetSettingsModule_ProvidePresenterFactory create(MagnetSettingsModule module,
      Provider<MagnetSettingsInteractor> interactorProvider) {
    return new MagnetSettingsModule_ProvidePresenterFactory(module, interactorProvider);
  }

  public static MagnetSettingsPresenter proxyProvidePresenter(MagnetSettingsModule instance,
      MagnetSettingsInteractor interactor) {
    // Callers that already hold an interactor can call this static method directly and skip the
    // provider.
    return Preconditions.checkNotNull(instance.providePresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
