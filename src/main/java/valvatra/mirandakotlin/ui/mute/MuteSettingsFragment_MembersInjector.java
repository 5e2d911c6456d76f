/*
 * Sets four fields of a MuteSettingsFragment: presenter, translate manager, shared preferences and
 * app events. The constructor, or create, stores one provider per field; injectMembers then pulls
 * a value from each provider and passes it to the matching static setter. Each setter can also be
 * called on its own when only one field needs to be replaced.
 */
package valvatra.mirandakotlin.ui.mute;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.ui.AppEvents;

public final class MuteSettingsFragment_MembersInjector implements MembersInjector<MuteSettingsFragment> {
  private final Provider<MuteSettingsPresenter> presenterProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AppEvents> appEventProvider;

  public MuteSettingsFragment_MembersInjector(
      Provider<MuteSettingsPresenter> presenterProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppEvents> appEventProvider) {
    this.presenterProvider = presenterProvider;
    this.translateManagerProvider = translateManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.appEventProvider = appEventProvider;
  }

  public static MembersInjector<MuteSettingsFragment> create(
      Provider<MuteSettingsPresenter> presenterProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppEvents> appEventProvider) {
    return new MuteSettingsFragment_MembersInjector(presenterProvider, translateManagerProvider, sharedPreferencesProvider, appEventProvider);
  }

  @Override
  public void injectMembers(MuteSettingsFragment instance) {
    // The providers are asked in a fixed order: presenter, translate manager, shared preferences,
    // app events. If any get throws, the fields before it stay set and the ones after it stay
    // unassigned.
    injectPresenter(instance, presenterProvider.get());
    injectTranslateManager(instance, translateManagerProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectAppEvent(instance, appEventProvider.get());
  }

  public static void injectPresenter(MuteSettingsFragment instance,
      MuteSettingsPresenter presenter) {
    // Each setter writes the fragment's field directly with no null check, so these fields must
    // not be private, and a second call overwrites the earlier value.
    instance.presenter = presenter;
  }

  public static void injectTranslateManager(MuteSettingsFragment instance,
      TranslateManagerImpl translateManager) {
    instance.translateManager = translateManager;
  }

  public static void injectSharedPreferences(MuteSettingsFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectAppEvent(MuteSettingsFragment instance, AppEvents appEvent) {
    instance.appEvent = appEvent;
  }
}
