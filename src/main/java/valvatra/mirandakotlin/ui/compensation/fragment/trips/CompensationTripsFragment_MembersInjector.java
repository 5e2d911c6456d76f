/*
 * Injects the presenter field of a CompensationTripsFragment after the fragment is constructed.
 * The provider passed to create is held for the life of the injector, and it is queried once per
 * injectMembers call.
 */
package valvatra.mirandakotlin.ui.compensation.fragment.trips;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompensationTripsFragment_MembersInjector implements MembersInjector<CompensationTripsFragment> {
  private final Provider<CompensationTripsPresenter> presenterProvider;

  public CompensationTripsFragment_MembersInjector(
      Provider<CompensationTripsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CompensationTripsFragment> create(
      Provider<CompensationTripsPresenter> presenterProvider) {
    return new CompensationTripsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CompensationTripsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CompensationTripsFragment instance,
      CompensationTripsPresenter presenter) {
    // A direct field write, so the fragment's presenter field has to be visible from this package.
    instance.presenter = presenter;
  }
}
