/*
 * Builds SharedPrefManagerImpl instances around a SharedPreferences obtained from a Provider.
 * get() defers to provideInstance, which asks the provider for a value at that moment, so the
 * preferences are fetched each time a manager is built, not when the factory is created.
 */
package valvatra.mirandakotlin.internal;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefManagerImpl_Factory implements Factory<SharedPrefManagerImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SharedPrefManagerImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPrefManagerImpl get() {
    return provideInstance(sharedPreferencesProvider);
  }

  public static SharedPrefManagerImpl provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SharedPrefManagerImpl(sharedPreferencesProvider.get());
  }

  public static SharedPrefManagerImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SharedPrefManagerImpl_Factory(sharedPreferencesProvider);
  }

  /**
   * Builds directly from a SharedPreferences the caller already holds, without going through a
   * provider.
   */
  public static SharedPrefManagerImpl newSharedPrefManagerImpl(SharedPreferences sharedPreferences) {
    return new SharedPrefManagerImpl(sharedPreferences);
  }
}
