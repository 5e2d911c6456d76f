/*
 * Creates a RatingPresenter by handing a RatingInteractor, taken from its provider on each
 * request, to RatingModule.providePresenter. The module is the only source of presenters on this
 * path. A null result is rejected with a NullPointerException.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.interactors.utax.RatingInteractor;
import valvatra.mirandakotlin.ui.rating.RatingPresenter;

public final class RatingModule_ProvidePresenterFactory implements Factory<RatingPresenter> {
  private final RatingModule module;

  private final Provider<RatingInteractor> ratingInteractorProvider;

  public RatingModule_ProvidePresenterFactory(RatingModule module,
      Provider<RatingInteractor> ratingInteractorProvider) {
    this.module = module;
    this.ratingInteractorProvider = ratingInteractorProvider;
  }

  @Override
  public RatingPresenter get() {
    return provideInstance(module, ratingInteractorProvider);
  }

  public static RatingPresenter provideInstance(RatingModule module,
      Provider<RatingInteractor> ratingInteractorProvider) {
    // ratingInteractorProvider.get() runs once per presenter request. Whether two presenters share
    // an interactor depends on how that provider is bound, not on this class.
    return proxyProvidePresenter(module, ratingInteractorProvider.get());
  }

  public static RatingModule_ProvidePresenterFactory create(RatingModule module,
      Provider<RatingInteractor> ratingInteractorProvider) {
    return new RatingModule_ProvidePresenterFactory(module, ratingInteractorProvider);
  }

  public static RatingPresenter proxyProvidePresenter(RatingModule instance,
      RatingInteractor ratingInteractor) {
    // A null presenter throws a NullPointerException with this message rather than being injected.
    return Preconditions.checkNotNull(
        instance.providePresenter(ratingInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
