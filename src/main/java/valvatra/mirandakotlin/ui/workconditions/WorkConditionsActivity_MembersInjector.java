/*
 * Fills the localStorage field of an already built WorkConditionsActivity with a LocalStorageImpl
 * from a held Provider. injectMembers fetches the value and passes it to the static
 * injectLocalStorage, which does the write.
 */
package valvatra.mirandakotlin.ui.workconditions;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;

public final class WorkConditionsActivity_MembersInjector implements MembersInjector<WorkConditionsActivity> {
  private final Provider<LocalStorageImpl> localStorageProvider;

  public WorkConditionsActivity_MembersInjector(Provider<LocalStorageImpl> localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<WorkConditionsActivity> create(
      Provider<LocalStorageImpl> localStorageProvider) {
    return new WorkConditionsActivity_MembersInjector(localStorageProvider);
  }

  @Override
  public void injectMembers(WorkConditionsActivity instance) {
    // Provider.get() runs on every injection, so whether activities share one storage object
    // depends on the Provider's own scope.
    injectLocalStorage(instance, localStorageProvider.get());
  }

  public static void injectLocalStorage(WorkConditionsActivity instance,
      LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }
}
