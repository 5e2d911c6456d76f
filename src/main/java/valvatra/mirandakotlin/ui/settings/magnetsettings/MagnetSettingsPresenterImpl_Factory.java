/*
 * Creates MagnetSettingsPresenterImpl instances for Dagger from two providers, one for the view
 * and one for the interactor. get delegates to provideInstance, which reads each provider once and
 * calls the two-argument constructor, so every get yields a new presenter. create wraps the
 * providers in a factory, and newMagnetSettingsPresenterImpl builds a presenter from objects the
 * caller already holds.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MagnetSettingsPresenterImpl_Factory implements Factory<MagnetSettingsPresenterImpl> {
  private final Provider<MagnetSettingsView> viewProvider;

  private final Provider<MagnetSettingsInteractor> interactorProvider;

  public MagnetSettingsPresenterImpl_Factory(
      Provider<MagnetSettingsView> viewProvider,
      Provider<MagnetSettingsInteractor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MagnetSettingsPresenterImpl get() {
    return provideInstance(viewProvider, interactorProvider);
  }

  public static MagnetSettingsPresenterImpl provideInstance(
      Provider<MagnetSettingsView> viewProvider,
      Provider<MagnetSettingsInteractor> interactorProvider) {
    // Java evaluates arguments left to right, so the view provider is queried before the
    // interactor provider.
    return new MagnetSettingsPresenterImpl(viewProvider.get(), interactorProvider.get());
  }

  public static MagnetSettingsPresenterImpl_Factory create(
      Provider<MagnetSettingsView> viewProvider,
      Provider<MagnetSettingsInteractor> interactorProvider) {
    return new MagnetSettingsPresenterImpl_Factory(viewProvider, interactorProvider);
  }

  public static MagnetSettingsPresenterImpl newMagnetSettingsPresenterImpl(MagnetSettingsView view,
      MagnetSettingsInteractor interactor) {
    return new MagnetSettingsPresenterImpl(view, interactor);
  }
}
