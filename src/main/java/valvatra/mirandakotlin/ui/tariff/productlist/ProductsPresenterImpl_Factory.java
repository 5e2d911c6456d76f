/*
 * Creates ProductsPresenterImpl instances from a view provider and an interactor provider. get
 * forwards to provideInstance, which resolves both providers and calls the constructor with the
 * view first and the interactor second. create wraps the two providers in a new factory.
 * newProductsPresenterImpl skips the providers entirely.
 */
package valvatra.mirandakotlin.ui.tariff.productlist;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductsPresenterImpl_Factory implements Factory<ProductsPresenterImpl> {
  private final Provider<ProductsView> viewProvider;

  private final Provider<ProductsInteractor> interactorProvider;

  public ProductsPresenterImpl_Factory(Provider<ProductsView> viewProvider,
      Provider<ProductsInteractor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ProductsPresenterImpl get() {
    return provideInstance(viewProvider, interactorProvider);
  }

  public static ProductsPresenterImpl provideInstance(Provider<ProductsView> viewProvider,
      Provider<ProductsInteractor> interactorProvider) {
    // Java evaluates arguments left to right, so the view is fetched before the interactor. If
    // either provider throws, no presenter is built.
    return new ProductsPresenterImpl(viewProvider.get(), interactorProvider.get());
  }

  public static ProductsPresenterImpl_Factory create(Provider<ProductsView> viewProvider,
      Provider<ProductsInteractor> interactorProvider) {
    return new ProductsPresenterImpl_Factory(viewProvider, interactorProvider);
  }

  public static ProductsPresenterImpl newProductsPresenterImpl(ProductsView view,
      ProductsInteractor interactor) {
    return new ProductsPresenterImpl(view, interactor);
  }
}
