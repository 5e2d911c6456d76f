/*
 * Produces AppEvents through a stateless factory that needs no dependencies and builds a new
 * AppEvents on every get().
 */
package valvatra.mirandakotlin.ui;

import dagger.internal.Factory;

public final class AppEvents_Factory implements Factory<AppEvents> {
  /**
   * A single shared factory is enough because it holds no state, so create returns this same
   * object every time.
   */
  private static final AppEvents_Factory INSTANCE = new AppEvents_Factory();

  @Override
  public AppEvents get() {
    return provideInstance();
  }

  public static AppEvents provideInstance() {
    return new AppEvents();
  }

  public static AppEvents_Factory create() {
    return INSTANCE;
  }

  public static AppEvents newAppEvents() {
    return new AppEvents();
  }
}
