/*
 * Assigns the SharedPreferences, presenter, local storage and translation manager fields of an
 * existing SkillFragment from four Dagger Providers captured at construction. injectMembers draws
 * one value from each Provider and passes it to the static inject method for that field. Those
 * methods only perform the assignment and can be called alone.
 */
package valvatra.mirandakotlin.ui.rating.skill;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;

public final class SkillFragment_MembersInjector implements MembersInjector<SkillFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SkillPresenter> presenterProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  /**
   * Only stores the Providers, and nothing is fetched until injectMembers runs.
   */
  public SkillFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SkillPresenter> presenterProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
    this.localStorageProvider = localStorageProvider;
    this.translateManagerProvider = translateManagerProvider;
  }

  public static MembersInjector<SkillFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SkillPresenter> presenterProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    return new SkillFragment_MembersInjector(sharedPreferencesProvider, presenterProvider, localStorageProvider, translateManagerProvider);
  }

  @Override
  public void injectMembers(SkillFragment instance) {
    // SharedPreferences is set first here, before the presenter, whereas the
    // RegulationSkillActivity injector sets the presenter first. If a get() throws, the fields
    // after it stay unassigned.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectTranslateManager(instance, translateManagerProvider.get());
  }

  public static void injectSharedPreferences(SkillFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * A plain field write with no null check, so SkillFragment's presenter field must be visible
   * within this package.
   */
  public static void injectPresenter(SkillFragment instance, SkillPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLocalStorage(SkillFragment instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectTranslateManager(SkillFragment instance,
      TranslateManagerImpl translateManager) {
    instance.translateManager = translateManager;
  }
}
