/*
 * Sets the presenter and preferences fields of a FilterActivity. injectMembers reads each of the
 * two providers once, presenter first, and assigns the results through static setters that need
 * those fields reachable from this package.
 */
package valvatra.mirandakotlin.ui.filter;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterActivity_MembersInjector implements MembersInjector<FilterActivity> {
  private final Provider<FilterPresenter> presenterProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public FilterActivity_MembersInjector(Provider<FilterPresenter> presenterProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<FilterActivity> create(Provider<FilterPresenter> presenterProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new FilterActivity_MembersInjector(presenterProvider, preferencesProvider);
  }

  /**
   * Each injection calls get again, so an activity receives whatever its providers hand out at
   * that moment; if the presenter provider throws, preferences is never set.
   */
  @Override
  public void injectMembers(FilterActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPresenter(FilterActivity instance, FilterPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(FilterActivity instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
