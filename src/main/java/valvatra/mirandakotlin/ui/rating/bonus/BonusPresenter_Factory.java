/*
 * Builds BonusPresenter instances for Dagger from three Providers: a LocalStorageImpl, a
 * RatingInteractor and a SharedPrefManager. get hands off to provideInstance, which pulls one
 * value from each Provider and passes them to the constructor. newBonusPresenter makes the same
 * constructor call with values already in hand.
 */
package valvatra.mirandakotlin.ui.rating.bonus;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager;
import valvatra.mirandakotlin.core.interactors.utax.RatingInteractor;

public final class BonusPresenter_Factory implements Factory<BonusPresenter> {
  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<RatingInteractor> interactorProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public BonusPresenter_Factory(Provider<LocalStorageImpl> localStorageProvider,
      Provider<RatingInteractor> interactorProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.localStorageProvider = localStorageProvider;
    this.interactorProvider = interactorProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public BonusPresenter get() {
    // The factory keeps no instance of its own, so every get call ends in a new BonusPresenter.
    return provideInstance(localStorageProvider, interactorProvider, sharedPrefManagerProvider);
  }

  public static BonusPresenter provideInstance(Provider<LocalStorageImpl> localStorageProvider,
      Provider<RatingInteractor> interactorProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    // Java evaluates arguments left to right, so the Providers are queried in the order local
    // storage, interactor, shared-preferences manager. An exception in one of them stops the later
    // ones.
    return new BonusPresenter(localStorageProvider.get(), interactorProvider.get(), sharedPrefManagerProvider.get());
  }

  public static BonusPresenter_Factory create(Provider<LocalStorageImpl> localStorageProvider,
      Provider<RatingInteractor> interactorProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new BonusPresenter_Factory(localStorageProvider, interactorProvider, sharedPrefManagerProvider);
  }

  /**
   * Takes no Providers and does no lookup, for callers that already hold all three dependencies.
   */
  public static BonusPresenter newBonusPresenter(LocalStorageImpl localStorage,
      RatingInteractor interactor, SharedPrefManager sharedPrefManager) {
    return new BonusPresenter(localStorage, interactor, sharedPrefManager);
  }
}
