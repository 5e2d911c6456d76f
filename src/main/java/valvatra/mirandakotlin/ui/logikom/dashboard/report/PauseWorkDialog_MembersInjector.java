/*
 * Sets the presenter field of a PauseWorkDialog from a single provider once the dialog exists.
 * create builds the injector, and injectMembers fills the field on each dialog. The static
 * injectPresenter sets the field from a presenter the caller already has.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.report;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PauseWorkDialog_MembersInjector
    implements MembersInjector<PauseWorkDialog> {
  private final Provider<PauseWorkPresenter> presenterProvider;

  public PauseWorkDialog_MembersInjector(Provider<PauseWorkPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PauseWorkDialog> create(
      Provider<PauseWorkPresenter> presenterProvider) {
    return new PauseWorkDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PauseWorkDialog instance) {
    // Asks the provider again on each call, so a second injection replaces the presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PauseWorkDialog instance, PauseWorkPresenter presenter) {
    // Writes the field directly, so PauseWorkDialog must not declare it private.
    instance.presenter = presenter;
  }
}
