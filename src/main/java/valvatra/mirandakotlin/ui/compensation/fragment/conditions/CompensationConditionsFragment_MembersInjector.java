/*
 * Sets the presenter field on an existing CompensationConditionsFragment from a stored provider.
 * The Dagger component calls create once, then calls injectMembers for each fragment instance. The
 * provider is not null-checked when stored, so a null provider only fails at injection time.
 */
package valvatra.mirandakotlin.ui.compensation.fragment.conditions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompensationConditionsFragment_MembersInjector implements MembersInjector<CompensationConditionsFragment> {
  private final Provider<CompensationConditionsPresenter> presenterProvider;

  public CompensationConditionsFragment_MembersInjector(
      Provider<CompensationConditionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CompensationConditionsFragment> create(
      Provider<CompensationConditionsPresenter> presenterProvider) {
    return new CompensationConditionsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CompensationConditionsFragment instance) {
    // Each call asks the provider again, so two fragments get whatever objects the presenter
    // binding hands out at those moments.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CompensationConditionsFragment instance,
      CompensationConditionsPresenter presenter) {
    instance.presenter = presenter;
  }
}
