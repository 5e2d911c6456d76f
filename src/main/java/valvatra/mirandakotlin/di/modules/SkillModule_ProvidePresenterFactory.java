/*
 * Builds a SkillPresenter from a SkillView, a LocalStorageImpl and a RatingInteractor, each
 * obtained from its own provider. get passes the stored module and providers to provideInstance,
 * which resolves them and calls proxyProvidePresenter. There, SkillModule.providePresenter creates
 * the presenter and a null result is rejected. The view and interactor types match what
 * SkillModule_ProvideSkillViewFactory and SkillModule_IntercatorFactory produce.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.utax.RatingInteractor;
import valvatra.mirandakotlin.ui.rating.skill.SkillPresenter;
import valvatra.mirandakotlin.ui.rating.skill.SkillView;

public final class SkillModule_ProvidePresenterFactory implements Factory<SkillPresenter> {
  private final SkillModule module;

  private final Provider<SkillView> viewProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<RatingInteractor> ratingInteractorProvider;

  /**
   * Only stores the providers; nothing is resolved until get, so wiring the factory creates no
   * view, storage or interactor.
   */
  public SkillModule_ProvidePresenterFactory(SkillModule module, Provider<SkillView> viewProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<RatingInteractor> ratingInteractorProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.localStorageProvider = localStorageProvider;
    this.ratingInteractorProvider = ratingInteractorProvider;
  }

  @Override
  public SkillPresenter get() {
    return provideInstance(module, viewProvider, localStorageProvider, ratingInteractorProvider);
  }

  public static SkillPresenter provideInstance(SkillModule module,
      Provider<SkillView> viewProvider, Provider<LocalStorageImpl> localStorageProvider,
      Provider<RatingInteractor> ratingInteractorProvider) {
    // Each call resolves all three providers in parameter order: view, local storage, then
    // interactor. Whether this storage is the same object the interactor holds depends on what the
    // LocalStorageImpl provider returns.
    return proxyProvidePresenter(module, viewProvider.get(), localStorageProvider.get(), ratingInteractorProvider.get());
  }

  public static SkillModule_ProvidePresenterFactory create(SkillModule module,
      Provider<SkillView> viewProvider, Provider<LocalStorageImpl> localStorageProvider,
      Provider<RatingInteractor> ratingInteractorProvider) {
    return new SkillModule_ProvidePresenterFactory(module, viewProvider, localStorageProvider, ratingInteractorProvider);
  }

  public static SkillPresenter proxyProvidePresenter(SkillModule instance, SkillView view,
      LocalStorageImpl localStorage, RatingInteractor ratingInteractor) {
    // A null presenter from the module triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providePresenter(view, localStorage, ratingInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
