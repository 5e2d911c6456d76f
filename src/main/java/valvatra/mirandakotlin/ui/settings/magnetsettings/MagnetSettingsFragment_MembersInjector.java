/*
 * Injects the presenter into a MagnetSettingsFragment by direct field assignment. injectMembers
 * reads the stored provider once per call, while injectPresenter accepts a ready presenter, so the
 * field must be non-private and reachable from this package.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MagnetSettingsFragment_MembersInjector implements MembersInjector<MagnetSettingsFragment> {
  private final Provider<MagnetSettingsPresenter> presenterProvider;

  public MagnetSettingsFragment_MembersInjector(
      Provider<MagnetSettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MagnetSettingsFragment> create(
      Provider<MagnetSettingsPresenter> presenterProvider) {
    return new MagnetSettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MagnetSettingsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MagnetSettingsFragment instance,
      MagnetSettingsPresenter presenter) {
    // Replaces whatever the field held before.
    instance.presenter = presenter;
  }
}
