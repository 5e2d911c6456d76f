/*
 * Dagger factory for DriversLocalStorageImpl, which has no dependencies, so a single shared
 * INSTANCE answers every create call. Each call to get or newDriversLocalStorageImpl still
 * constructs a new storage object.
 */
package valvatra.data.storages;

import dagger.internal.Factory;

public final class DriversLocalStorageImpl_Factory implements Factory<DriversLocalStorageImpl> {
  private static final DriversLocalStorageImpl_Factory INSTANCE = new DriversLocalStorageImpl_Factory();

  @Override
  public DriversLocalStorageImpl get() {
    return provideInstance();
  }

  public static DriversLocalStorageImpl provideInstance() {
    return new DriversLocalStorageImpl();
  }

  public static DriversLocalStorageImpl_Factory create() {
    return INSTANCE;
  }

  public static DriversLocalStorageImpl newDriversLocalStorageImpl() {
    return new DriversLocalStorageImpl();
  }
}
