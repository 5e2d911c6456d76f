/*
 * Builds a SkillBonusPresenter by resolving a SkillBonusView from its provider and passing it to
 * SkillBonusModule.providePresenter. get uses the stored module and provider, while the static
 * provideInstance and proxyProvidePresenter let callers supply them directly. The view it expects
 * is the type SkillBonusModule_ProvideSkillBonusViewFactory produces.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.ui.rating.skill.dialog.SkillBonusPresenter;
import valvatra.mirandakotlin.ui.rating.skill.dialog.SkillBonusView;

public final class SkillBonusModule_ProvidePresenterFactory implements Factory<SkillBonusPresenter> {
  private final SkillBonusModule module;

  private final Provider<SkillBonusView> viewProvider;

  public SkillBonusModule_ProvidePresenterFactory(SkillBonusModule module,
      Provider<SkillBonusView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public SkillBonusPresenter get() {
    return provideInstance(module, viewProvider);
  }

  public static SkillBonusPresenter provideInstance(SkillBonusModule module,
      Provider<SkillBonusView> viewProvider) {
    // The view provider is asked on each call, so each presenter gets whatever view that provider
    // returns at that moment.
    return proxyProvidePresenter(module, viewProvider.get());
  }

  public static SkillBonusModule_ProvidePresenterFactory create(SkillBonusModule module,
      Provider<SkillBonusView> viewProvider) {
    return new SkillBonusModule_ProvidePresenterFactory(module, viewProvider);
  }

  public static SkillBonusPresenter proxyProvidePresenter(SkillBonusModule instance,
      SkillBonusView view) {
    // A null from providePresenter is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.providePresenter(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
