/*
 * Gives a SearchAddressFragment its presenter on behalf of Dagger. injectMembers asks the provider
 * for a presenter on each call and writes it straight into the fragment's presenter field, so that
 * field cannot be private.
 */
package valvatra.mirandakotlin.ui.home.searchaddress;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchAddressFragment_MembersInjector implements MembersInjector<SearchAddressFragment> {
  private final Provider<SearchAddressPresenter> presenterProvider;

  public SearchAddressFragment_MembersInjector(
      Provider<SearchAddressPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchAddressFragment> create(
      Provider<SearchAddressPresenter> presenterProvider) {
    return new SearchAddressFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchAddressFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The static form is for a caller that already holds a presenter; it assigns the field without
   * any null check.
   */
  public static void injectPresenter(
      SearchAddressFragment instance, SearchAddressPresenter presenter) {
    instance.presenter = presenter;
  }
}
