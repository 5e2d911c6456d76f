/*
 * Sets the presenter field of an already-created RequestVehicleFragment to a
 * RequestVehiclePresenter taken from the Provider given at construction.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.washing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestVehicleFragment_MembersInjector implements MembersInjector<RequestVehicleFragment> {
  private final Provider<RequestVehiclePresenter> presenterProvider;

  public RequestVehicleFragment_MembersInjector(
      Provider<RequestVehiclePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RequestVehicleFragment> create(
      Provider<RequestVehiclePresenter> presenterProvider) {
    return new RequestVehicleFragment_MembersInjector(presenterProvider);
  }

  /**
   * Asks the Provider on every injection, so a second injection replaces the field with a new
   * value from the Provider.
   */
  @Override
  public void injectMembers(RequestVehicleFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter in RequestVehicleFragment must be visible within this
   * package.
   */
  public static void injectPresenter(RequestVehicleFragment instance,
      RequestVehiclePresenter presenter) {
    instance.presenter = presenter;
  }
}
