/*
 * Builds SkillBonusPresenter objects for Dagger. get pulls a SkillBonusView from the stored
 * provider and passes it to the presenter's constructor, so each call produces a new presenter
 * around whatever view the provider returns.
 */
package valvatra.mirandakotlin.ui.rating.skill.dialog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkillBonusPresenter_Factory implements Factory<SkillBonusPresenter> {
  private final Provider<SkillBonusView> viewProvider;

  public SkillBonusPresenter_Factory(Provider<SkillBonusView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public SkillBonusPresenter get() {
    return provideInstance(viewProvider);
  }

  public static SkillBonusPresenter provideInstance(Provider<SkillBonusView> viewProvider) {
    return new SkillBonusPresenter(viewProvider.get());
  }

  public static SkillBonusPresenter_Factory create(Provider<SkillBonusView> viewProvider) {
    return new SkillBonusPresenter_Factory(viewProvider);
  }

  /**
   * Bypasses providers entirely, because the caller supplies the view directly.
   */
  public static SkillBonusPresenter newSkillBonusPresenter(SkillBonusView view) {
    return new SkillBonusPresenter(view);
  }
}
