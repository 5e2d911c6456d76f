/*
 * Puts a ListGasStationPresenter into the presenter field of a ListGasStationFragment.
 * injectMembers takes one value from the provider on each call and passes it to injectPresenter,
 * which assigns the field directly. That field therefore has to be visible from this package.
 */
package valvatra.mirandakotlin.ui.discounts.listgasstation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListGasStationFragment_MembersInjector implements MembersInjector<ListGasStationFragment> {
  private final Provider<ListGasStationPresenter> presenterProvider;

  public ListGasStationFragment_MembersInjector(
      Provider<ListGasStationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ListGasStationFragment> create(
      Provider<ListGasStationPresenter> presenterProvider) {
    return new ListGasStationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ListGasStationFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ListGasStationFragment instance,
      ListGasStationPresenter presenter) {
    // Overwrites any presenter already set, so a second injection replaces the earlier instance.
    instance.presenter = presenter;
  }
}
