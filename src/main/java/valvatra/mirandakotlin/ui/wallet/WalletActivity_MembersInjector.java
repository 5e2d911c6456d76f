/*
 * Places a WalletPresenter from a Dagger provider into the presenter field of a WalletActivity.
 * The provider is stored at construction. Each injectMembers call takes one value from it and
 * passes it to injectPresenter, which assigns it.
 */
package valvatra.mirandakotlin.ui.wallet;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletActivity_MembersInjector implements MembersInjector<WalletActivity> {
  private final Provider<WalletPresenter> presenterProvider;

  public WalletActivity_MembersInjector(Provider<WalletPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WalletActivity> create(
      Provider<WalletPresenter> presenterProvider) {
    return new WalletActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WalletActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WalletActivity instance, WalletPresenter presenter) {
    instance.presenter = presenter;
  }
}
