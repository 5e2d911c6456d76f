/*
 * Sets the appEvents field of a SplashLogikomActivity from a provider. create builds the injector,
 * and injectMembers assigns the value the provider returns at call time.
 */
package valvatra.mirandakotlin.ui.logikom.startshift;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.mirandakotlin.ui.AppEvents;

public final class SplashLogikomActivity_MembersInjector implements MembersInjector<SplashLogikomActivity> {
  private final Provider<AppEvents> appEventsProvider;

  public SplashLogikomActivity_MembersInjector(Provider<AppEvents> appEventsProvider) {
    this.appEventsProvider = appEventsProvider;
  }

  public static MembersInjector<SplashLogikomActivity> create(
      Provider<AppEvents> appEventsProvider) {
    return new SplashLogikomActivity_MembersInjector(appEventsProvider);
  }

  @Override
  public void injectMembers(SplashLogikomActivity instance) {
    injectAppEvents(instance, appEventsProvider.get());
  }

  public static void injectAppEvents(SplashLogikomActivity instance, AppEvents appEvents) {
    // Direct assignment needs appEvents to be reachable from this package, so the field cannot be
    // private.
    instance.appEvents = appEvents;
  }
}
