/*
 * Creates RatingPresenter objects from a single RatingInteractor provider. get() resolves the
 * provider afresh on each call, so every call yields a separate presenter.
 */
package valvatra.mirandakotlin.ui.rating;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.interactors.utax.RatingInteractor;

public final class RatingPresenter_Factory implements Factory<RatingPresenter> {
  private final Provider<RatingInteractor> ratingInteractorProvider;

  public RatingPresenter_Factory(Provider<RatingInteractor> ratingInteractorProvider) {
    this.ratingInteractorProvider = ratingInteractorProvider;
  }

  @Override
  public RatingPresenter get() {
    return provideInstance(ratingInteractorProvider);
  }

  public static RatingPresenter provideInstance(
      Provider<RatingInteractor> ratingInteractorProvider) {
    return new RatingPresenter(ratingInteractorProvider.get());
  }

  public static RatingPresenter_Factory create(Provider<RatingInteractor> ratingInteractorProvider) {
    return new RatingPresenter_Factory(ratingInteractorProvider);
  }

  /**
   * Builds a presenter from an interactor the caller already holds, with no Provider involved.
   */
  public static RatingPresenter newRatingPresenter(RatingInteractor ratingInteractor) {
    return new RatingPresenter(ratingInteractor);
  }
}
