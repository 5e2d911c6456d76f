/*
 * Builds a BonusPresenter from a RatingInteractor, a LocalStorageImpl and a SharedPrefManagerImpl
 * via BonusModule.providePresenter. RatingInteractor is the same type that
 * BonusModule_IntercatorFactory produces. get() passes the three providers to provideInstance,
 * which resolves them in order and hands the values to proxyProvidePresenter for the module call
 * and null check.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.utax.RatingInteractor;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.ui.rating.bonus.BonusPresenter;

public final class BonusModule_ProvidePresenterFactory implements Factory<BonusPresenter> {
  private final BonusModule module;

  /**
   * Asked for a value on every get(), so each presenter receives whatever this provider returns at
   * that moment.
   */
  private final Provider<RatingInteractor> ratingInteractorProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * Holds the concrete SharedPrefManagerImpl type, so that implementation is what providePresenter
   * receives.
   */
  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  public BonusModule_ProvidePresenterFactory(BonusModule module,
      Provider<RatingInteractor> ratingInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    this.module = module;
    this.ratingInteractorProvider = ratingInteractorProvider;
    this.localStorageProvider = localStorageProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public BonusPresenter get() {
    // No presenter is stored, so repeated get() calls produce a new module call each time.
    return provideInstance(module, ratingInteractorProvider, localStorageProvider, sharedPrefManagerProvider);
  }

  public static BonusPresenter provideInstance(BonusModule module,
      Provider<RatingInteractor> ratingInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    // Arguments evaluate left to right: interactor, then local storage, then the preference
    // manager, all before providePresenter runs.
    return proxyProvidePresenter(module, ratingInteractorProvider.get(), localStorageProvider.get(), sharedPrefManagerProvider.get());
  }

  public static BonusModule_ProvidePresenterFactory create(BonusModule module,
      Provider<RatingInteractor> ratingInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    return new BonusModule_ProvidePresenterFactory(module, ratingInteractorProvider, localStorageProvider, sharedPrefManagerProvider);
  }

  public static BonusPresenter proxyProvidePresenter(BonusModule instance,
      RatingInteractor ratingInteractor, LocalStorageImpl localStorage,
      SharedPrefManagerImpl sharedPrefManager) {
    // A null presenter from the module throws NullPointerException with this message rather than
    // reaching the caller.
    return Preconditions.checkNotNull(instance.providePresenter(ratingInteractor, localStorage, sharedPrefManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
