/*
 * Fills the presenter and app-events fields of a FinishReportActivity from two providers. The
 * activity takes an AppEvents reference here instead of the local storage that the other screens
 * in this package receive. create builds the injector, and injectMembers sets both fields on a
 * given instance. The static inject methods let a caller set either field alone.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.report;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.mirandakotlin.ui.AppEvents;

public final class FinishReportActivity_MembersInjector
    implements MembersInjector<FinishReportActivity> {
  private final Provider<FinishReportPresenter> presenterProvider;

  /**
   * Asked again on every injection, so this activity and FinishReportPresenter see the same
   * AppEvents only if the binding gives back a shared instance.
   */
  private final Provider<AppEvents> appEventsProvider;

  public FinishReportActivity_MembersInjector(Provider<FinishReportPresenter> presenterProvider,
      Provider<AppEvents> appEventsProvider) {
    this.presenterProvider = presenterProvider;
    this.appEventsProvider = appEventsProvider;
  }

  public static MembersInjector<FinishReportActivity> create(
      Provider<FinishReportPresenter> presenterProvider,
      Provider<AppEvents> appEventsProvider) {
    return new FinishReportActivity_MembersInjector(presenterProvider, appEventsProvider);
  }

  @Override
  public void injectMembers(FinishReportActivity instance) {
    // The presenter is set first, then app events; a second call on the same activity replaces
    // both fields.
    injectPresenter(instance, presenterProvider.get());
    injectAppEvents(instance, appEventsProvider.get());
  }

  public static void injectPresenter(FinishReportActivity instance,
      FinishReportPresenter presenter) {
    // Assigns the field directly, so FinishReportActivity must not declare it private.
    instance.presenter = presenter;
  }

  public static void injectAppEvents(FinishReportActivity instance, AppEvents appEvents) {
    instance.appEvents = appEvents;
  }
}
