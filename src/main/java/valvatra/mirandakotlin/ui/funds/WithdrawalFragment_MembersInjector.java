/*
 * Assigns a withdrawal fragment's presenter from a single provider, fetching one value per
 * injectMembers call and writing it through a static setter that can also be called directly with
 * a ready presenter.
 */
package valvatra.mirandakotlin.ui.funds;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawalFragment_MembersInjector implements MembersInjector<WithdrawalFragment> {
  private final Provider<WithdrawalPresenter> presenterProvider;

  public WithdrawalFragment_MembersInjector(Provider<WithdrawalPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WithdrawalFragment> create(
      Provider<WithdrawalPresenter> presenterProvider) {
    return new WithdrawalFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WithdrawalFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Overwrites any presenter already in the field, whatever value is passed.
   */
  public static void injectPresenter(WithdrawalFragment instance,
      WithdrawalPresenter presenter) {
    instance.presenter = presenter;
  }
}
