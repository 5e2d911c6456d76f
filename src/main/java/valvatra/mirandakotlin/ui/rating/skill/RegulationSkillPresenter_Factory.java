/*
 * Creates RegulationSkillPresenter objects for Dagger, taking its view, a MirandaNetworkFacadeImpl
 * and a LocalStorageImpl from Providers. get forwards to provideInstance, which calls each
 * Provider once and builds the presenter. Because the view also comes from a Provider, the binding
 * that supplies RegulationSkillView decides which view each presenter receives.
 */
package valvatra.mirandakotlin.ui.rating.skill;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;

public final class RegulationSkillPresenter_Factory implements Factory<RegulationSkillPresenter> {
  private final Provider<RegulationSkillPresenter.RegulationSkillView> viewProvider;

  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public RegulationSkillPresenter_Factory(
      Provider<RegulationSkillPresenter.RegulationSkillView> viewProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.viewProvider = viewProvider;
    this.facadeProvider = facadeProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public RegulationSkillPresenter get() {
    // Holds no state beyond the Providers, so each call yields a new presenter.
    return provideInstance(viewProvider, facadeProvider, localStorageProvider);
  }

  public static RegulationSkillPresenter provideInstance(
      Provider<RegulationSkillPresenter.RegulationSkillView> viewProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // Providers are called left to right: view, then network facade, then local storage.
    return new RegulationSkillPresenter(viewProvider.get(), facadeProvider.get(), localStorageProvider.get());
  }

  public static RegulationSkillPresenter_Factory create(
      Provider<RegulationSkillPresenter.RegulationSkillView> viewProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new RegulationSkillPresenter_Factory(viewProvider, facadeProvider, localStorageProvider);
  }

  /**
   * Calls the constructor directly for code that already has the three values, and touches no
   * Provider.
   */
  public static RegulationSkillPresenter newRegulationSkillPresenter(
      RegulationSkillPresenter.RegulationSkillView view, MirandaNetworkFacadeImpl facade,
      LocalStorageImpl localStorage) {
    return new RegulationSkillPresenter(view, facade, localStorage);
  }
}
