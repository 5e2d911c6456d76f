/*
 * Sets the local storage, shared preferences and event dependencies on a CustomGoogleMapFragment
 * that already exists, taking one value from each stored provider. injectMembers runs the three
 * static assignment helpers in order. Those helpers are public, so a caller that already holds a
 * value can set one field directly. The fragment's three fields must stay reachable from this
 * package for the direct assignments to compile.
 */
package valvatra.mirandakotlin.ui.map;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.ui.AppEvents;

public final class CustomGoogleMapFragment_MembersInjector implements MembersInjector<CustomGoogleMapFragment> {
  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AppEvents> appEventsProvider;

  public CustomGoogleMapFragment_MembersInjector(
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppEvents> appEventsProvider) {
    this.localStorageProvider = localStorageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.appEventsProvider = appEventsProvider;
  }

  public static MembersInjector<CustomGoogleMapFragment> create(
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppEvents> appEventsProvider) {
    return new CustomGoogleMapFragment_MembersInjector(localStorageProvider, sharedPreferencesProvider, appEventsProvider);
  }

  /**
   * Providers are queried one at a time, each right before its own assignment, so a failure in a
   * later provider leaves the earlier fields already set on the fragment.
   */
  @Override
  public void injectMembers(CustomGoogleMapFragment instance) {
    injectLocalStorage(instance, localStorageProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectAppEvents(instance, appEventsProvider.get());
  }

  public static void injectLocalStorage(CustomGoogleMapFragment instance,
      LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectSharedPreferences(CustomGoogleMapFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectAppEvents(CustomGoogleMapFragment instance, AppEvents appEvents) {
    instance.appEvents = appEvents;
  }
}
