/*
 * Creates a RegulationRatingPresenter by passing a RegulationRatingView and a RatingInteractor to
 * RegulationRatingModule.providePresenter. Both come from Dagger providers that are stored
 * unresolved and read only when a presenter is requested. Each get() therefore obtains a view and
 * an interactor afresh and asks the module for a new presenter. A null presenter is turned into a
 * NullPointerException.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.interactors.utax.RatingInteractor;
import valvatra.mirandakotlin.ui.rating.RegulationRatingPresenter;
import valvatra.mirandakotlin.ui.rating.RegulationRatingView;

public final class RegulationRatingModule_ProvidePresenterFactory implements Factory<RegulationRatingPresenter> {
  private final RegulationRatingModule module;

  private final Provider<RegulationRatingView> ratingViewProvider;

  private final Provider<RatingInteractor> ratingInteractorProvider;

  public RegulationRatingModule_ProvidePresenterFactory(RegulationRatingModule module,
      Provider<RegulationRatingView> ratingViewProvider,
      Provider<RatingInteractor> ratingInteractorProvider) {
    this.module = module;
    this.ratingViewProvider = ratingViewProvider;
    this.ratingInteractorProvider = ratingInteractorProvider;
  }

  @Override
  public RegulationRatingPresenter get() {
    return provideInstance(module, ratingViewProvider, ratingInteractorProvider);
  }

  public static RegulationRatingPresenter provideInstance(RegulationRatingModule module,
      Provider<RegulationRatingView> ratingViewProvider,
      Provider<RatingInteractor> ratingInteractorProvider) {
    // The view is resolved before the interactor. If the view provider throws, the interactor is
    // never requested and no presenter is built.
    return proxyProvidePresenter(module, ratingViewProvider.get(), ratingInteractorProvider.get());
  }

  /**
   * Only stores the module and the two providers. Nothing is resolved until get() or
   * provideInstance is called.
   */
  public static RegulationRatingModule_ProvidePresenterFactory create(
      RegulationRatingModule module, Provider<RegulationRatingView> ratingViewProvider,
      Provider<RatingInteractor> ratingInteractorProvider) {
    return new RegulationRatingModule_ProvidePresenterFactory(module, ratingViewProvider, ratingInteractorProvider);
  }

  public static RegulationRatingPresenter proxyProvidePresenter(RegulationRatingModule instance,
      RegulationRatingView ratingView, RatingInteractor ratingInteractor) {
    // The module gets fully built dependencies, so this can be called directly with hand-made
    // objects. It still rejects a null presenter.
    return Preconditions.checkNotNull(
        instance.providePresenter(ratingView, ratingInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
