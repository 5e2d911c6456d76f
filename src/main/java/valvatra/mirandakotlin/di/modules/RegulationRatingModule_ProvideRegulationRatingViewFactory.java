/*
 * Supplies a RegulationRatingView by calling RegulationRatingModule.provideRegulationRatingView()
 * on every get(), without caching. A null view is turned into a NullPointerException with the
 * message below. create and the static helpers run the same module call, and the regulation rating
 * presenter's view provider can be backed by this binding.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.rating.RegulationRatingView;

public final class RegulationRatingModule_ProvideRegulationRatingViewFactory implements Factory<RegulationRatingView> {
  private final RegulationRatingModule module;

  public RegulationRatingModule_ProvideRegulationRatingViewFactory(RegulationRatingModule module) {
    this.module = module;
  }

  @Override
  public RegulationRatingView get() {
    return provideInstance(module);
  }

  public static RegulationRatingView provideInstance(RegulationRatingModule module) {
    return proxyProvideRegulationRatingView(module);
  }

  public static RegulationRatingModule_ProvideRegulationRatingViewFactory create(
      RegulationRatingModule module) {
    return new RegulationRatingModule_ProvideRegulationRatingViewFactory(module);
  }

  public static RegulationRatingView proxyProvideRegulationRatingView(
      RegulationRatingModule instance) {
    // When non-null, the view is returned as is.
    return Preconditions.checkNotNull(
        instance.provideRegulationRatingView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
