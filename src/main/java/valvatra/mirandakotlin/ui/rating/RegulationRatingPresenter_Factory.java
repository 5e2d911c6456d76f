/*
 * Produces RegulationRatingPresenter objects from a view provider and a RatingInteractor provider.
 * get() delegates to provideInstance, which resolves both providers and passes them in constructor
 * order, view first.
 */
package valvatra.mirandakotlin.ui.rating;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.interactors.utax.RatingInteractor;

public final class RegulationRatingPresenter_Factory implements Factory<RegulationRatingPresenter> {
  private final Provider<RegulationRatingView> viewProvider;

  private final Provider<RatingInteractor> ratingInteractorProvider;

  public RegulationRatingPresenter_Factory(Provider<RegulationRatingView> viewProvider,
      Provider<RatingInteractor> ratingInteractorProvider) {
    this.viewProvider = viewProvider;
    this.ratingInteractorProvider = ratingInteractorProvider;
  }

  /**
   * Every call builds a new presenter. Nothing is cached between calls.
   */
  @Override
  public RegulationRatingPresenter get() {
    return provideInstance(viewProvider, ratingInteractorProvider);
  }

  public static RegulationRatingPresenter provideInstance(
      Provider<RegulationRatingView> viewProvider, Provider<RatingInteractor> ratingInteractorProvider) {
    return new RegulationRatingPresenter(viewProvider.get(), ratingInteractorProvider.get());
  }

  public static RegulationRatingPresenter_Factory create(Provider<RegulationRatingView> viewProvider,
      Provider<RatingInteractor> ratingInteractorProvider) {
    return new RegulationRatingPresenter_Factory(viewProvider, ratingInteractorProvider);
  }

  /**
   * Lets a caller construct the presenter directly from a view and an interactor it already holds,
   * bypassing the providers.
   */
  public static RegulationRatingPresenter newRegulationRatingPresenter(RegulationRatingView view,
      RatingInteractor ratingInteractor) {
    return new RegulationRatingPresenter(view, ratingInteractor);
  }
}
