/*
 * Sets the presenter field of a TariffOptionsFragment from a Dagger Provider held since
 * construction. injectMembers pulls one presenter per call and passes it to the static
 * injectPresenter. Other code can also call injectPresenter directly with a presenter it already
 * has.
 */
package valvatra.mirandakotlin.ui.tariff.options;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TariffOptionsFragment_MembersInjector implements MembersInjector<TariffOptionsFragment> {
  private final Provider<TariffOptionsPresenter> presenterProvider;

  public TariffOptionsFragment_MembersInjector(Provider<TariffOptionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TariffOptionsFragment> create(
      Provider<TariffOptionsPresenter> presenterProvider) {
    return new TariffOptionsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TariffOptionsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TariffOptionsFragment instance,
      TariffOptionsPresenter presenter) {
    // The field is written directly, so it must stay visible to this package. Nothing here checks
    // the presenter for null.
    instance.presenter = presenter;
  }
}
