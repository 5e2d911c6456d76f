/*
 * Returns the SkillBonusView supplied by SkillBonusModule.provideSkillBonusView. That method has
 * no parameters, so only the module is stored, and each get call goes straight through
 * provideInstance to proxyProvideSkillBonusView.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.rating.skill.dialog.SkillBonusView;

public final class SkillBonusModule_ProvideSkillBonusViewFactory implements Factory<SkillBonusView> {
  private final SkillBonusModule module;

  public SkillBonusModule_ProvideSkillBonusViewFactory(SkillBonusModule module) {
    this.module = module;
  }

  @Override
  public SkillBonusView get() {
    return provideInstance(module);
  }

  public static SkillBonusView provideInstance(SkillBonusModule module) {
    return proxyProvideSkillBonusView(module);
  }

  public static SkillBonusModule_ProvideSkillBonusViewFactory create(SkillBonusModule module) {
    return new SkillBonusModule_ProvideSkillBonusViewFactory(module);
  }

  public static SkillBonusView proxyProvideSkillBonusView(SkillBonusModule instance) {
    // If provideSkillBonusView returns null, checkNotNull throws a NullPointerException with this
    // message instead of handing null on.
    return Preconditions.checkNotNull(
        instance.provideSkillBonusView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
