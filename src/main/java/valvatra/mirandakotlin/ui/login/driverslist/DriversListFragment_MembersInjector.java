/*
 * Sets a DriversListFragment's driversListPresenter field from a Provider given to the constructor
 * or to create. injectMembers asks the Provider for a presenter on every call and passes it to the
 * static setter, which assigns the field directly.
 */
package valvatra.mirandakotlin.ui.login.driverslist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriversListFragment_MembersInjector implements MembersInjector<DriversListFragment> {
  private final Provider<DriversListPresenterImpl> driversListPresenterProvider;

  public DriversListFragment_MembersInjector(Provider<DriversListPresenterImpl> driversListPresenterProvider) {
    this.driversListPresenterProvider = driversListPresenterProvider;
  }

  public static MembersInjector<DriversListFragment> create(Provider<DriversListPresenterImpl> driversListPresenterProvider) {
    return new DriversListFragment_MembersInjector(driversListPresenterProvider);
  }

  @Override
  public void injectMembers(DriversListFragment instance) {
    injectDriversListPresenter(instance, driversListPresenterProvider.get());
  }

  /**
   * Lets callers assign a presenter they already hold without going through a Provider; the value
   * is stored unchecked, null included.
   */
  public static void injectDriversListPresenter(DriversListFragment instance,
      DriversListPresenterImpl driversListPresenter) {
    instance.driversListPresenter = driversListPresenter;
  }
}
