/*
 * Fills the sharedPreferences, presenter and translateManager fields of a RegulationRatingActivity
 * from three Dagger providers. injectMembers pulls one value from each provider and passes it to
 * the matching static setter. The setters can also be called on their own. The injector holds only
 * the providers, so it can be reused for many activities.
 */
package valvatra.mirandakotlin.ui.rating;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.mirandakotlin.internal.TranslateManagerImpl;

public final class RegulationRatingActivity_MembersInjector implements MembersInjector<RegulationRatingActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<RegulationRatingPresenter> presenterProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  public RegulationRatingActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RegulationRatingPresenter> presenterProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
    this.translateManagerProvider = translateManagerProvider;
  }

  public static MembersInjector<RegulationRatingActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RegulationRatingPresenter> presenterProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    return new RegulationRatingActivity_MembersInjector(
        sharedPreferencesProvider, presenterProvider, translateManagerProvider);
  }

  /**
   * Assignment order is preferences, presenter, translate manager. A provider that throws from
   * get() stops the fields after it from being set.
   */
  @Override
  public void injectMembers(RegulationRatingActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectTranslateManager(instance, translateManagerProvider.get());
  }

  public static void injectSharedPreferences(
      RegulationRatingActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * Direct field write with no null check. The activity's presenter field must be reachable from
   * this same-package class, so it cannot be private.
   */
  public static void injectPresenter(
      RegulationRatingActivity instance, RegulationRatingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTranslateManager(
      RegulationRatingActivity instance, TranslateManagerImpl translateManager) {
    instance.translateManager = translateManager;
  }
}
