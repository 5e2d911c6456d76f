/*
 * Supplies a RegulationSkillPresenter.RegulationSkillView from RegulationSkillModule's
 * provideRegulationRatingView, which takes no further dependencies. get() runs through
 * provideInstance to proxyProvideRegulationRatingView, which holds the null check.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.rating.skill.RegulationSkillPresenter;

public final class RegulationSkillModule_ProvideRegulationRatingViewFactory implements Factory<RegulationSkillPresenter.RegulationSkillView> {
  private final RegulationSkillModule module;

  public RegulationSkillModule_ProvideRegulationRatingViewFactory(RegulationSkillModule module) {
    this.module = module;
  }

  @Override
  public RegulationSkillPresenter.RegulationSkillView get() {
    return provideInstance(module);
  }

  public static RegulationSkillPresenter.RegulationSkillView provideInstance(
      RegulationSkillModule module) {
    return proxyProvideRegulationRatingView(module);
  }

  public static RegulationSkillModule_ProvideRegulationRatingViewFactory create(
      RegulationSkillModule module) {
    return new RegulationSkillModule_ProvideRegulationRatingViewFactory(module);
  }

  public static RegulationSkillPresenter.RegulationSkillView proxyProvideRegulationRatingView(
      RegulationSkillModule instance) {
    // The module is asked again on every call rather than an earlier view being reused. A null
    // return turns into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRegulationRatingView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
