/*
 * Sets the presenter, translation manager and SharedPreferences fields of an existing
 * RegulationSkillActivity from three Dagger Providers held since construction. injectMembers asks
 * each Provider for one value and passes it to the matching static inject method, which only
 * assigns the field. Those static methods can also be used alone with a value supplied directly.
 */
package valvatra.mirandakotlin.ui.rating.skill;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.mirandakotlin.internal.TranslateManagerImpl;

public final class RegulationSkillActivity_MembersInjector implements MembersInjector<RegulationSkillActivity> {
  private final Provider<RegulationSkillPresenter> presenterProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Only keeps the Providers, so no dependency is created while this injector is built.
   */
  public RegulationSkillActivity_MembersInjector(Provider<RegulationSkillPresenter> presenterProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.translateManagerProvider = translateManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<RegulationSkillActivity> create(
      Provider<RegulationSkillPresenter> presenterProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RegulationSkillActivity_MembersInjector(presenterProvider, translateManagerProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(RegulationSkillActivity instance) {
    // The order here is presenter, translation manager, SharedPreferences. Each Provider is called
    // once per injection, and an exception leaves the later fields unset.
    injectPresenter(instance, presenterProvider.get());
    injectTranslateManager(instance, translateManagerProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectPresenter(RegulationSkillActivity instance,
      RegulationSkillPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTranslateManager(RegulationSkillActivity instance,
      TranslateManagerImpl translateManager) {
    instance.translateManager = translateManager;
  }

  /**
   * Stores the Android SharedPreferences object exactly as passed, with no checks.
   */
  public static void injectSharedPreferences(RegulationSkillActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
