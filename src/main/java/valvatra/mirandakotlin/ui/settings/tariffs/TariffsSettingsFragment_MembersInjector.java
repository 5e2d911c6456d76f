/*
 * Fills the two injected fields of a TariffsSettingsFragment. injectMembers takes one presenter
 * and one TranslateManagerImpl from the providers given at construction. It assigns them through
 * the static injectPresenter and injectTranslateManager setters, and either setter can also be
 * called alone to set a single field without going through the providers.
 */
package valvatra.mirandakotlin.ui.settings.tariffs;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.mirandakotlin.internal.TranslateManagerImpl;

public final class TariffsSettingsFragment_MembersInjector implements MembersInjector<TariffsSettingsFragment> {
  private final Provider<TariffsSettingsPresenter> presenterProvider;
  private final Provider<TranslateManagerImpl> translateManagerProvider;

  public TariffsSettingsFragment_MembersInjector(Provider<TariffsSettingsPresenter> presenterProvider, Provider<TranslateManagerImpl> translateManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.translateManagerProvider = translateManagerProvider;
  }

  public static MembersInjector<TariffsSettingsFragment> create(Provider<TariffsSettingsPresenter> presenterProvider, Provider<TranslateManagerImpl> translateManagerProvider) {
    return new TariffsSettingsFragment_MembersInjector(presenterProvider, translateManagerProvider);
  }

  @Override
  public void injectMembers(TariffsSettingsFragment instance) {
    // The presenter is obtained and assigned before the translate manager. If the presenter
    // provider throws, neither field is set.
    injectPresenter(instance, presenterProvider.get());
    injectTranslateManager(instance, translateManagerProvider.get());
  }

  public static void injectPresenter(TariffsSettingsFragment instance, TariffsSettingsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTranslateManager(TariffsSettingsFragment instance, TranslateManagerImpl translateManager) {
    instance.translateManager = translateManager;
  }
}
