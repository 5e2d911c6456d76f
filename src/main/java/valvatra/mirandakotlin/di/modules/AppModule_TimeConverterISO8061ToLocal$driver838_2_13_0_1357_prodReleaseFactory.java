/*
 * Supplies TimeConverter.ISO8061ToLocal by calling a no-argument AppModule method, so the module
 * reference is the only state held. get(), provideInstance and the static proxy form a straight
 * chain that ends in a null check on the module's result.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.utils.TimeConverter;

public final class AppModule_TimeConverterISO8061ToLocal$driver838_2_13_0_1357_prodReleaseFactory
    implements Factory<TimeConverter.ISO8061ToLocal> {

  private final AppModule module;

  public AppModule_TimeConverterISO8061ToLocal$driver838_2_13_0_1357_prodReleaseFactory(
      AppModule module) {
    // A null module is not rejected here; the proxy then fails with NullPointerException when it
    // calls the method.
    this.module = module;
  }

  @Override
  public TimeConverter.ISO8061ToLocal get() {
    return provideInstance(module);
  }

  public static TimeConverter.ISO8061ToLocal provideInstance(AppModule module) {
    return proxyTimeConverterISO8061ToLocal$driver838_2_13_0_1357_prodRelease(module);
  }

  public static AppModule_TimeConverterISO8061ToLocal$driver838_2_13_0_1357_prodReleaseFactory create(
      AppModule module) {
    return new AppModule_TimeConverterISO8061ToLocal$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  public static TimeConverter.ISO8061ToLocal proxyTimeConverterISO8061ToLocal$driver838_2_13_0_1357_prodRelease(
      AppModule instance) {
    // With no arguments to resolve, each call still invokes the module method again rather than
    // reusing an earlier converter.
    return Preconditions.checkNotNull(instance.timeConverterISO8061ToLocal$driver838_2_13_0_1357_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
