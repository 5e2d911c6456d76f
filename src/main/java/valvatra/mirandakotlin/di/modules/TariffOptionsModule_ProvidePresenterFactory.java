/*
 * Builds a TariffOptionsPresenter for Dagger by resolving a TariffOptionsInteractor from its
 * provider and passing it to the module's providePresenter method. get() hands the stored module
 * and provider to the static provideInstance, which resolves the interactor and calls
 * proxyProvidePresenter. This class keeps no presenter, so each get() asks the provider and the
 * module again.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.ui.tariff.options.TariffOptionsInteractor;
import valvatra.mirandakotlin.ui.tariff.options.TariffOptionsPresenter;

public final class TariffOptionsModule_ProvidePresenterFactory implements Factory<TariffOptionsPresenter> {
  private final TariffOptionsModule module;

  private final Provider<TariffOptionsInteractor> interactorProvider;

  public TariffOptionsModule_ProvidePresenterFactory(TariffOptionsModule module,
      Provider<TariffOptionsInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TariffOptionsPresenter get() {
    // Routes through the static path, so get() and a direct provideInstance call build the
    // presenter in the same way.
    return provideInstance(module, interactorProvider);
  }

  public static TariffOptionsPresenter provideInstance(TariffOptionsModule module,
      Provider<TariffOptionsInteractor> interactorProvider) {
    // The interactor is resolved only when a presenter is requested, not when the factory is
    // built.
    return proxyProvidePresenter(module, interactorProvider.get());
  }

  public static TariffOptionsModule_ProvidePresenterFactory create(TariffOptionsModule module,
      Provider<TariffOptionsInteractor> interactorProvider) {
    return new TariffOptionsModule_ProvidePresenterFactory(module, interactorProvider);
  }

  public static TariffOptionsPresenter proxyProvidePresenter(TariffOptionsModule instance,
      TariffOptionsInteractor interactor) {
    // A null from providePresenter throws NullPointerException with the message below, so it is
    // never handed to the caller.
    return Preconditions.checkNotNull(
        instance.providePresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
