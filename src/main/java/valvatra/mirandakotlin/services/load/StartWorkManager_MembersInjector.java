/*
 * Sets the single driverApi field of an already created StartWorkManager from a Provider.
 * injectMembers fetches a DriverApi at the moment it is called, so whether two workers share one
 * instance depends on the provider.
 */
package valvatra.mirandakotlin.services.load;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.internal.DriverApi;

public final class StartWorkManager_MembersInjector implements MembersInjector<StartWorkManager> {
  private final Provider<DriverApi> driverApiProvider;

  public StartWorkManager_MembersInjector(Provider<DriverApi> driverApiProvider) {
    this.driverApiProvider = driverApiProvider;
  }

  public static MembersInjector<StartWorkManager> create(Provider<DriverApi> driverApiProvider) {
    return new StartWorkManager_MembersInjector(driverApiProvider);
  }

  @Override
  public void injectMembers(StartWorkManager instance) {
    injectDriverApi(instance, driverApiProvider.get());
  }

  public static void injectDriverApi(StartWorkManager instance, DriverApi driverApi) {
    instance.driverApi = driverApi;
  }
}
