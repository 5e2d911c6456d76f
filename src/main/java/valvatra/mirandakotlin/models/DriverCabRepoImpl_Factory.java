/*
 * Creates DriverCabRepoImpl with its no-argument constructor; the factory holds no state, so
 * create() hands back one shared factory while every get() still makes a new repository.
 */
package valvatra.mirandakotlin.models;

import dagger.internal.Factory;

public final class DriverCabRepoImpl_Factory implements Factory<DriverCabRepoImpl> {
  private static final DriverCabRepoImpl_Factory INSTANCE = new DriverCabRepoImpl_Factory();

  @Override
  public DriverCabRepoImpl get() {
    return provideInstance();
  }

  public static DriverCabRepoImpl provideInstance() {
    return new DriverCabRepoImpl();
  }

  public static DriverCabRepoImpl_Factory create() {
    return INSTANCE;
  }

  public static DriverCabRepoImpl newDriverCabRepoImpl() {
    return new DriverCabRepoImpl();
  }
}
