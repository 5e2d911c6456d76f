/*
 * Sets the presenter field of an already-created StartWashingFragment to a StartWashingPresenter
 * taken from the Provider given at construction.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.washing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartWashingFragment_MembersInjector implements MembersInjector<StartWashingFragment> {
  private final Provider<StartWashingPresenter> presenterProvider;

  public StartWashingFragment_MembersInjector(
      Provider<StartWashingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StartWashingFragment> create(
      Provider<StartWashingPresenter> presenterProvider) {
    return new StartWashingFragment_MembersInjector(presenterProvider);
  }

  /**
   * Asks the Provider on every injection, so repeated injection reassigns the field with whatever
   * the Provider yields then.
   */
  @Override
  public void injectMembers(StartWashingFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter in StartWashingFragment must stay visible within this
   * package.
   */
  public static void injectPresenter(StartWashingFragment instance,
      StartWashingPresenter presenter) {
    instance.presenter = presenter;
  }
}
