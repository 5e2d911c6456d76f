/*
 * Gives a WogQrCodeActivity its presenter. On each call, injectMembers takes one
 * WogQrCodePresenter from the stored provider, and injectPresenter writes it into the activity's
 * presenter field, which therefore can't be private. The static setter can also assign a presenter
 * obtained elsewhere.
 */
package valvatra.mirandakotlin.ui.discounts;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WogQrCodeActivity_MembersInjector implements MembersInjector<WogQrCodeActivity> {
  private final Provider<WogQrCodePresenter> presenterProvider;

  public WogQrCodeActivity_MembersInjector(Provider<WogQrCodePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WogQrCodeActivity> create(
      Provider<WogQrCodePresenter> presenterProvider) {
    return new WogQrCodeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WogQrCodeActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WogQrCodeActivity instance, WogQrCodePresenter presenter) {
    instance.presenter = presenter;
  }
}
