/*
 * Sets only the sharedPreferences field of a RatingViewPagerActivity. The field's value comes from
 * the one stored Dagger Provider each time injectMembers runs.
 */
package valvatra.mirandakotlin.ui.rating;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingViewPagerActivity_MembersInjector implements MembersInjector<RatingViewPagerActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RatingViewPagerActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<RatingViewPagerActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RatingViewPagerActivity_MembersInjector(sharedPreferencesProvider);
  }

  /**
   * Calls the provider's get() on every invocation, so injecting twice overwrites the field with
   * whatever the provider then returns.
   */
  @Override
  public void injectMembers(RatingViewPagerActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(
      RatingViewPagerActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
