/*
 * Injects an EditFilterActivity's presenter, preferences and local storage. create bundles three
 * providers into an injector. injectMembers then reads each provider once, in the order presenter,
 * preferences, local storage, and stores the results through static setters that assign the
 * activity's fields directly.
 */
package valvatra.mirandakotlin.ui.filter.create;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;

public final class EditFilterActivity_MembersInjector implements MembersInjector<EditFilterActivity> {
  private final Provider<EditFilterPresenter> presenterProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public EditFilterActivity_MembersInjector(Provider<EditFilterPresenter> presenterProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.presenterProvider = presenterProvider;
    this.preferencesProvider = preferencesProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<EditFilterActivity> create(
      Provider<EditFilterPresenter> presenterProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new EditFilterActivity_MembersInjector(presenterProvider, preferencesProvider, localStorageProvider);
  }

  /**
   * Nothing is cached between calls, so injecting two activities asks each provider twice; whether
   * the activities share objects is up to the providers.
   */
  @Override
  public void injectMembers(EditFilterActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }

  public static void injectPresenter(EditFilterActivity instance, EditFilterPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(EditFilterActivity instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Like the other setters, it overwrites any existing value and accepts null.
   */
  public static void injectLocalStorage(EditFilterActivity instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }
}
