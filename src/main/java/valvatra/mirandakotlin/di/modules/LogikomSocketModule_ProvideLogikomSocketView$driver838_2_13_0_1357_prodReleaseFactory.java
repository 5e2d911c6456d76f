/*
 * Supplies a LogikomSocketView by calling the module's no-argument method whose name ends in
 * $driver838_2_13_0_1357_prodRelease. It has no providers, so get() only passes through
 * provideInstance to the proxy method, which adds the null check. Each call reaches the module
 * again.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.services.logikom.LogikomSocketPresenter;

public final class LogikomSocketModule_ProvideLogikomSocketView$driver838_2_13_0_1357_prodReleaseFactory
    implements Factory<LogikomSocketPresenter.LogikomSocketView> {
  private final LogikomSocketModule module;

  public LogikomSocketModule_ProvideLogikomSocketView$driver838_2_13_0_1357_prodReleaseFactory(
      LogikomSocketModule module) {
    // The module is the only state; with no providers, nothing else is needed to produce the view.
    this.module = module;
  }

  @Override
  public LogikomSocketPresenter.LogikomSocketView get() {
    return provideInstance(module);
  }

  public static LogikomSocketPresenter.LogikomSocketView provideInstance(LogikomSocketModule module) {
    return proxyProvideLogikomSocketView$driver838_2_13_0_1357_prodRelease(module);
  }

  public static LogikomSocketModule_ProvideLogikomSocketView$driver838_2_13_0_1357_prodReleaseFactory create(
      LogikomSocketModule module) {
    return new LogikomSocketModule_ProvideLogikomSocketView$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  public static LogikomSocketPresenter.LogikomSocketView proxyProvideLogikomSocketView$driver838_2_13_0_1357_prodRelease(
      LogikomSocketModule instance) {
    // A null view from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideLogikomSocketView$driver838_2_13_0_1357_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
