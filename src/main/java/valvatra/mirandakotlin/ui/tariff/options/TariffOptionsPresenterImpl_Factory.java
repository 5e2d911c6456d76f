/*
 * Builds TariffOptionsPresenterImpl objects for Dagger from two providers, one for the view and
 * one for the interactor. get hands off to provideInstance, which pulls a view and an interactor
 * on each call and passes them to the constructor in that order. newTariffOptionsPresenterImpl
 * does the same with values that are already resolved.
 */
package valvatra.mirandakotlin.ui.tariff.options;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TariffOptionsPresenterImpl_Factory implements Factory<TariffOptionsPresenterImpl> {
  private final Provider<TariffOptionsView> viewProvider;

  private final Provider<TariffOptionsInteractor> interactorProvider;

  public TariffOptionsPresenterImpl_Factory(Provider<TariffOptionsView> viewProvider,
      Provider<TariffOptionsInteractor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TariffOptionsPresenterImpl get() {
    return provideInstance(viewProvider, interactorProvider);
  }

  public static TariffOptionsPresenterImpl provideInstance(
      Provider<TariffOptionsView> viewProvider, Provider<TariffOptionsInteractor> interactorProvider) {
    // Both providers are asked again on every call, so whether views or interactors are shared
    // depends on how those providers are scoped.
    return new TariffOptionsPresenterImpl(viewProvider.get(), interactorProvider.get());
  }

  public static TariffOptionsPresenterImpl_Factory create(
      Provider<TariffOptionsView> viewProvider, Provider<TariffOptionsInteractor> interactorProvider) {
    return new TariffOptionsPresenterImpl_Factory(viewProvider, interactorProvider);
  }

  public static TariffOptionsPresenterImpl newTariffOptionsPresenterImpl(TariffOptionsView view,
      TariffOptionsInteractor interactor) {
    return new TariffOptionsPresenterImpl(view, interactor);
  }
}
