/*
 * Supplies the SkillView from SkillModule.provideSkillView, a module method with no parameters, so
 * the factory holds only the module and get forwards through provideInstance to
 * proxyProvideSkillView.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.rating.skill.SkillView;

public final class SkillModule_ProvideSkillViewFactory implements Factory<SkillView> {
  private final SkillModule module;

  public SkillModule_ProvideSkillViewFactory(SkillModule module) {
    this.module = module;
  }

  @Override
  public SkillView get() {
    return provideInstance(module);
  }

  public static SkillView provideInstance(SkillModule module) {
    return proxyProvideSkillView(module);
  }

  public static SkillModule_ProvideSkillViewFactory create(SkillModule module) {
    return new SkillModule_ProvideSkillViewFactory(module);
  }

  public static SkillView proxyProvideSkillView(SkillModule instance) {
    // Turns a null view from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideSkillView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
