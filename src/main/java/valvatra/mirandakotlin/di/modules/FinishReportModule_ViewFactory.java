/*
 * Supplies the FinishReportView returned by FinishReportModule.view(), passing through get(),
 * provideInstance and proxyView in turn, with no dependency besides the module and nothing cached
 * between calls.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishReportView;

public final class FinishReportModule_ViewFactory implements Factory<FinishReportView> {
  private final FinishReportModule module;

  public FinishReportModule_ViewFactory(FinishReportModule module) {
    this.module = module;
  }

  @Override
  public FinishReportView get() {
    return provideInstance(module);
  }

  public static FinishReportView provideInstance(FinishReportModule module) {
    return proxyView(module);
  }

  public static FinishReportModule_ViewFactory create(FinishReportModule module) {
    return new FinishReportModule_ViewFactory(module);
  }

  public static FinishReportView proxyView(FinishReportModule instance) {
    // If view() returns null, a NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
