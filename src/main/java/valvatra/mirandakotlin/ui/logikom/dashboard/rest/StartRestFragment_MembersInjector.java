/*
 * Injects a StartRestPresenter into an existing StartRestFragment. The provider is stored at
 * construction, and each injectMembers call takes one value from it and hands it to the static
 * injectPresenter, which writes the fragment's field.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.rest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartRestFragment_MembersInjector implements MembersInjector<StartRestFragment> {
  private final Provider<StartRestPresenter> presenterProvider;

  public StartRestFragment_MembersInjector(Provider<StartRestPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StartRestFragment> create(
      Provider<StartRestPresenter> presenterProvider) {
    return new StartRestFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StartRestFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The field is assigned directly, so it must be visible from this package. A second call
   * replaces the earlier presenter.
   */
  public static void injectPresenter(StartRestFragment instance, StartRestPresenter presenter) {
    instance.presenter = presenter;
  }
}
