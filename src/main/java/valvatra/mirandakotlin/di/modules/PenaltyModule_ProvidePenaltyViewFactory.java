/*
 * Supplies the PenaltyView that the module's providePenaltyView returns, calling it again on each
 * get. The proxy turns a null result into an exception, so callers get a view or a failure.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.archive.penalty.PenaltyView;

public final class PenaltyModule_ProvidePenaltyViewFactory implements Factory<PenaltyView> {
  private final PenaltyModule module;

  public PenaltyModule_ProvidePenaltyViewFactory(PenaltyModule module) {
    this.module = module;
  }

  @Override
  public PenaltyView get() {
    return provideInstance(module);
  }

  public static PenaltyView provideInstance(PenaltyModule module) {
    return proxyProvidePenaltyView(module);
  }

  public static PenaltyModule_ProvidePenaltyViewFactory create(PenaltyModule module) {
    return new PenaltyModule_ProvidePenaltyViewFactory(module);
  }

  public static PenaltyView proxyProvidePenaltyView(PenaltyModule instance) {
    // Throws a NullPointerException with this message when providePenaltyView returns null.
    return Preconditions.checkNotNull(
        instance.providePenaltyView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
