/*
 * Supplies TimeConverter.UTCToLocal objects from a no-argument AppModule method, and holds only
 * the module. get() calls provideInstance, which calls the static proxy, which runs the module
 * method and rejects null.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.utils.TimeConverter;

public final class AppModule_TimeConverterUTCToLocal$driver838_2_13_0_1357_prodReleaseFactory
    implements Factory<TimeConverter.UTCToLocal> {

  private final AppModule module;

  public AppModule_TimeConverterUTCToLocal$driver838_2_13_0_1357_prodReleaseFactory(
      AppModule module) {
    this.module = module;
  }

  @Override
  public TimeConverter.UTCToLocal get() {
    return provideInstance(module);
  }

  public static TimeConverter.UTCToLocal provideInstance(AppModule module) {
    return proxyTimeConverterUTCToLocal$driver838_2_13_0_1357_prodRelease(module);
  }

  public static AppModule_TimeConverterUTCToLocal$driver838_2_13_0_1357_prodReleaseFactory create(
      AppModule module) {
    // create() only wraps the constructor, so two create() calls give two separate factories that
    // share the same module.
    return new AppModule_TimeConverterUTCToLocal$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  public static TimeConverter.UTCToLocal proxyTimeConverterUTCToLocal$driver838_2_13_0_1357_prodRelease(
      AppModule instance) {
    // A null return becomes NullPointerException with this message; otherwise the module's
    // converter is returned as is.
    return Preconditions.checkNotNull(instance.timeConverterUTCToLocal$driver838_2_13_0_1357_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
