/*
 * Builds a RegulationSkillPresenter by asking RegulationSkillModule's providePresenter for one,
 * passing it a view, a MirandaNetworkFacadeImpl and a LocalStorageImpl taken from three providers.
 * get() passes the stored module and providers to provideInstance. provideInstance resolves each
 * provider and gives the plain values to proxyProvidePresenter, where the module call happens and
 * a null result is rejected. The factory keeps no instance of its own, so every get() returns
 * whatever the module produces for a fresh round of provider lookups.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.ui.rating.skill.RegulationSkillPresenter;

public final class RegulationSkillModule_ProvidePresenterFactory implements Factory<RegulationSkillPresenter> {
  private final RegulationSkillModule module;

  /**
   * Read on each get() rather than at construction, so the view need not exist when the factory is
   * created.
   */
  private final Provider<RegulationSkillPresenter.RegulationSkillView> ratingViewProvider;

  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * No argument is checked here; a null module or provider shows up only later, as a
   * NullPointerException on the first get().
   */
  public RegulationSkillModule_ProvidePresenterFactory(RegulationSkillModule module,
      Provider<RegulationSkillPresenter.RegulationSkillView> ratingViewProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.ratingViewProvider = ratingViewProvider;
    this.facadeProvider = facadeProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public RegulationSkillPresenter get() {
    return provideInstance(module, ratingViewProvider, facadeProvider, localStorageProvider);
  }

  public static RegulationSkillPresenter provideInstance(RegulationSkillModule module,
      Provider<RegulationSkillPresenter.RegulationSkillView> ratingViewProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // Java evaluates these arguments left to right, so the view is fetched before the facade and
    // the facade before local storage. If one provider throws, the later ones and the module are
    // never reached.
    return proxyProvidePresenter(module, ratingViewProvider.get(), facadeProvider.get(), localStorageProvider.get());
  }

  public static RegulationSkillModule_ProvidePresenterFactory create(RegulationSkillModule module,
      Provider<RegulationSkillPresenter.RegulationSkillView> ratingViewProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new RegulationSkillModule_ProvidePresenterFactory(module, ratingViewProvider, facadeProvider, localStorageProvider);
  }

  public static RegulationSkillPresenter proxyProvidePresenter(RegulationSkillModule instance,
      RegulationSkillPresenter.RegulationSkillView view, MirandaNetworkFacadeImpl facade,
      LocalStorageImpl localStorage) {
    // A null from the module becomes a NullPointerException carrying this message, so callers of
    // get() never receive a null presenter.
    return Preconditions.checkNotNull(instance.providePresenter(view, facade, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
