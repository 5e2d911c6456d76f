/*
 * Gives a ProductsFragment its presenter. The Dagger provider passed to create or to the
 * constructor is stored. Each injectMembers call takes one presenter from it and assigns that
 * presenter through injectPresenter.
 */
package valvatra.mirandakotlin.ui.tariff.productlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductsFragment_MembersInjector implements MembersInjector<ProductsFragment> {
  private final Provider<ProductsPresenter> presenterProvider;

  public ProductsFragment_MembersInjector(Provider<ProductsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductsFragment> create(
      Provider<ProductsPresenter> presenterProvider) {
    return new ProductsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProductsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProductsFragment instance, ProductsPresenter presenter) {
    // Overwrites any presenter already set, so injecting twice replaces the first one.
    instance.presenter = presenter;
  }
}
