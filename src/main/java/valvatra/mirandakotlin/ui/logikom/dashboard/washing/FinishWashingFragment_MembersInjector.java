/*
 * Sets the presenter field of an already-created FinishWashingFragment to a FinishWashingPresenter
 * taken from the Provider given at construction.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.washing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinishWashingFragment_MembersInjector implements MembersInjector<FinishWashingFragment> {
  private final Provider<FinishWashingPresenter> presenterProvider;

  public FinishWashingFragment_MembersInjector(
      Provider<FinishWashingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FinishWashingFragment> create(
      Provider<FinishWashingPresenter> presenterProvider) {
    return new FinishWashingFragment_MembersInjector(presenterProvider);
  }

  /**
   * Asks the Provider on every injection, so injecting the same fragment twice reassigns the field
   * with whatever the Provider returns then.
   */
  @Override
  public void injectMembers(FinishWashingFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter in FinishWashingFragment must be visible within this
   * package.
   */
  public static void injectPresenter(FinishWashingFragment instance,
      FinishWashingPresenter presenter) {
    instance.presenter = presenter;
  }
}
