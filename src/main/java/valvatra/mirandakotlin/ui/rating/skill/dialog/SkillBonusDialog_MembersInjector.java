/*
 * Fills the four injectable fields of a SkillBonusDialog with Dagger. The constructor or create
 * stores one provider per field, and injectMembers asks each provider for a value and writes it
 * straight into the dialog's field. The static inject methods set a single field from a value the
 * caller already holds, without using providers. The fields are assigned directly rather than
 * through setters, so they must be reachable from this package.
 */
package valvatra.mirandakotlin.ui.rating.skill.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;

public final class SkillBonusDialog_MembersInjector implements MembersInjector<SkillBonusDialog> {
  private final Provider<TranslateManagerImpl> translateManagerProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  private final Provider<SkillBonusPresenter> presenterProvider;

  public SkillBonusDialog_MembersInjector(
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<SkillBonusPresenter> presenterProvider) {
    this.translateManagerProvider = translateManagerProvider;
    this.localStorageProvider = localStorageProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SkillBonusDialog> create(
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<SkillBonusPresenter> presenterProvider) {
    return new SkillBonusDialog_MembersInjector(translateManagerProvider, localStorageProvider,
        sharedPrefManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SkillBonusDialog instance) {
    // Each provider is asked once per call, in this order: translate manager, local storage,
    // shared preferences, then presenter. Whether it returns a new object or a shared one depends
    // on how that provider is bound, not on this class.
    injectTranslateManager(instance, translateManagerProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectTranslateManager(SkillBonusDialog instance,
      TranslateManagerImpl translateManager) {
    instance.translateManager = translateManager;
  }

  public static void injectLocalStorage(SkillBonusDialog instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectSharedPrefManager(SkillBonusDialog instance,
      SharedPrefManagerImpl sharedPrefManager) {
    instance.sharedPrefManager = sharedPrefManager;
  }

  /**
   * The reference is stored as given, with no null check, so passing null leaves the dialog's
   * presenter field null.
   */
  public static void injectPresenter(SkillBonusDialog instance, SkillBonusPresenter presenter) {
    instance.presenter = presenter;
  }
}
