/*
 * Fills the dependency fields of a DriverSettingsActivity by direct assignment, which needs those
 * fields to be reachable from this package. A caller builds the injector through create with four
 * providers, then calls injectMembers for each activity. That method pulls one value from each
 * provider and hands it to a static setter. The SharedPreferences provider is read twice, once for
 * the storage field and once for the sharedPreferences field, so whether both hold one object
 * depends on how that provider is bound.
 */
package valvatra.mirandakotlin.ui.driversetting;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;

public final class DriverSettingsActivity_MembersInjector implements MembersInjector<DriverSettingsActivity> {
  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * Supplies two fields, so its get is called twice in each injection.
   */
  private final Provider<SharedPreferences> sharedPreferencesAndStorageProvider;

  private final Provider<DriverSettingsPresenter> presenterProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  public DriverSettingsActivity_MembersInjector(Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesAndStorageProvider,
      Provider<DriverSettingsPresenter> presenterProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    this.localStorageProvider = localStorageProvider;
    this.sharedPreferencesAndStorageProvider = sharedPreferencesAndStorageProvider;
    this.presenterProvider = presenterProvider;
    this.translateManagerProvider = translateManagerProvider;
  }

  public static MembersInjector<DriverSettingsActivity> create(
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesAndStorageProvider,
      Provider<DriverSettingsPresenter> presenterProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    return new DriverSettingsActivity_MembersInjector(localStorageProvider, sharedPreferencesAndStorageProvider, presenterProvider, translateManagerProvider);
  }

  @Override
  public void injectMembers(DriverSettingsActivity instance) {
    // Each provider is asked for its value at injection time, not when the injector is built, so a
    // provider that throws fails here and leaves the later fields unset.
    injectLocalStorage(instance, localStorageProvider.get());
    injectStorage(instance, sharedPreferencesAndStorageProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesAndStorageProvider.get());
    injectTranslateManager(instance, translateManagerProvider.get());
  }

  /**
   * The static setters can also be called on their own; each one assigns whatever is passed,
   * including null, with no check.
   */
  public static void injectLocalStorage(DriverSettingsActivity instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectStorage(DriverSettingsActivity instance, SharedPreferences Storage) {
    instance.storage = Storage;
  }

  public static void injectPresenter(DriverSettingsActivity instance,
      DriverSettingsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(DriverSettingsActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectTranslateManager(DriverSettingsActivity instance,
      TranslateManagerImpl translateManager) {
    instance.translateManager = translateManager;
  }
}
