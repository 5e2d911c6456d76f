/*
 * Fills three fields of a ParkingsActivity from matching Providers: its presenter, an Android
 * SharedPreferences and a TranslateManagerImpl. The providers are kept from construction.
 * injectMembers draws one value from each and passes it to a static setter for that field. Those
 * setters can also be called on their own with objects already built.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.parking;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.mirandakotlin.internal.TranslateManagerImpl;

public final class ParkingsActivity_MembersInjector implements MembersInjector<ParkingsActivity> {
  private final Provider<ParkingPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  public ParkingsActivity_MembersInjector(Provider<ParkingPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.translateManagerProvider = translateManagerProvider;
  }

  public static MembersInjector<ParkingsActivity> create(
      Provider<ParkingPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    return new ParkingsActivity_MembersInjector(
        presenterProvider, sharedPreferencesProvider, translateManagerProvider);
  }

  @Override
  public void injectMembers(ParkingsActivity instance) {
    // Fields are set in the order presenter, shared preferences, translate manager. If a provider
    // throws, the fields after it stay as they were.
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectTranslateManager(instance, translateManagerProvider.get());
  }

  /**
   * Each static setter writes one field and needs no injector instance.
   */
  public static void injectPresenter(ParkingsActivity instance, ParkingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(
      ParkingsActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectTranslateManager(
      ParkingsActivity instance, TranslateManagerImpl translateManager) {
    instance.translateManager = translateManager;
  }
}
