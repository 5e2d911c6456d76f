/*
 * Sets the presenter field of a ListDiscountsFragment from a Provider of ListDiscountsPresenter.
 * injectMembers asks the provider for a presenter on each call and passes it to the static
 * injectPresenter, which writes the field directly. Whether repeated calls share one presenter
 * depends on the provider. The presenter field must be visible from this package.
 */
package valvatra.mirandakotlin.ui.discounts.listdiscounts;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListDiscountsFragment_MembersInjector implements MembersInjector<ListDiscountsFragment> {
  private final Provider<ListDiscountsPresenter> presenterProvider;

  public ListDiscountsFragment_MembersInjector(Provider<ListDiscountsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ListDiscountsFragment> create(
      Provider<ListDiscountsPresenter> presenterProvider) {
    return new ListDiscountsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ListDiscountsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ListDiscountsFragment instance,
      ListDiscountsPresenter presenter) {
    instance.presenter = presenter;
  }
}
