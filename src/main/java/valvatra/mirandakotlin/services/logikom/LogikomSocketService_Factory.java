/*
 * Creates LogikomSocketService objects for Dagger by calling the no-argument constructor and then
 * setting the presenter field through LogikomSocketService_MembersInjector.
 */
package valvatra.mirandakotlin.services.logikom;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogikomSocketService_Factory implements Factory<LogikomSocketService> {
  private final Provider<LogikomSocketPresenter> presenterProvider;

  public LogikomSocketService_Factory(Provider<LogikomSocketPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LogikomSocketService get() {
    return provideInstance(presenterProvider);
  }

  /**
   * The presenter is assigned only after construction, so the service constructor cannot rely on
   * it being set.
   */
  public static LogikomSocketService provideInstance(
      Provider<LogikomSocketPresenter> presenterProvider) {
    LogikomSocketService instance = new LogikomSocketService();
    LogikomSocketService_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static LogikomSocketService_Factory create(
      Provider<LogikomSocketPresenter> presenterProvider) {
    return new LogikomSocketService_Factory(presenterProvider);
  }

  /**
   * Returns a service without a presenter; the caller has to inject one itself.
   */
  public static LogikomSocketService newLogikomSocketService() {
    return new LogikomSocketService();
  }
}
