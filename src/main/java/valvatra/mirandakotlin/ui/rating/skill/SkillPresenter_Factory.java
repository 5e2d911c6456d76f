/*
 * Creates SkillPresenter objects for Dagger from Providers of a SkillView, a LocalStorageImpl and
 * a RatingInteractor. get forwards to provideInstance, which calls each Provider once and passes
 * the results to the constructor. newSkillPresenter does the same with values already in hand.
 */
package valvatra.mirandakotlin.ui.rating.skill;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.utax.RatingInteractor;

public final class SkillPresenter_Factory implements Factory<SkillPresenter> {
  private final Provider<SkillView> viewProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<RatingInteractor> interactorProvider;

  public SkillPresenter_Factory(Provider<SkillView> viewProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<RatingInteractor> interactorProvider) {
    this.viewProvider = viewProvider;
    this.localStorageProvider = localStorageProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SkillPresenter get() {
    // A new SkillPresenter is made on every call, because this factory keeps no instance.
    return provideInstance(viewProvider, localStorageProvider, interactorProvider);
  }

  public static SkillPresenter provideInstance(Provider<SkillView> viewProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<RatingInteractor> interactorProvider) {
    // Arguments are evaluated left to right in the order view, local storage, interactor, which
    // matches the constructor's parameter order.
    return new SkillPresenter(viewProvider.get(), localStorageProvider.get(), interactorProvider.get());
  }

  public static SkillPresenter_Factory create(Provider<SkillView> viewProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<RatingInteractor> interactorProvider) {
    return new SkillPresenter_Factory(viewProvider, localStorageProvider, interactorProvider);
  }

  public static SkillPresenter newSkillPresenter(SkillView view, LocalStorageImpl localStorage,
      RatingInteractor interactor) {
    return new SkillPresenter(view, localStorage, interactor);
  }
}
