/*
 * Gives an existing StatisticsActivity its presenter and preferences after the activity has been
 * created. Each value comes from its own Provider and is fetched when injection runs, not when the
 * injector is built.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.statistics;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatisticsActivity_MembersInjector implements MembersInjector<StatisticsActivity> {
  private final Provider<StatisticsPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public StatisticsActivity_MembersInjector(Provider<StatisticsPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<StatisticsActivity> create(
      Provider<StatisticsPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new StatisticsActivity_MembersInjector(presenterProvider, sharedPreferencesProvider);
  }

  /**
   * Each call asks both Providers again, presenter first and then preferences, and overwrites
   * whatever the two fields held before.
   */
  @Override
  public void injectMembers(StatisticsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Writes straight to the field, so presenter and sharedPreferences in StatisticsActivity must
   * stay visible to this package; making them private would break these assignments.
   */
  public static void injectPresenter(StatisticsActivity instance, StatisticsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(StatisticsActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
