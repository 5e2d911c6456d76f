/*
 * Sets the localStorage field of an existing WorkConditionsDialog. injectMembers takes one
 * LocalStorageImpl from the stored Provider per call and hands it to injectLocalStorage.
 */
package valvatra.mirandakotlin.ui.workconditions;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;

public final class WorkConditionsDialog_MembersInjector implements MembersInjector<WorkConditionsDialog> {
  private final Provider<LocalStorageImpl> localStorageProvider;

  public WorkConditionsDialog_MembersInjector(Provider<LocalStorageImpl> localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<WorkConditionsDialog> create(
      Provider<LocalStorageImpl> localStorageProvider) {
    return new WorkConditionsDialog_MembersInjector(localStorageProvider);
  }

  @Override
  public void injectMembers(WorkConditionsDialog instance) {
    injectLocalStorage(instance, localStorageProvider.get());
  }

  /**
   * Static, so a caller that already holds a LocalStorageImpl can set the field without a
   * Provider. The field must be visible from this package for the assignment to compile.
   */
  public static void injectLocalStorage(WorkConditionsDialog instance,
      LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }
}
