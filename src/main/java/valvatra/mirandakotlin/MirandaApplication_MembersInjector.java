/*
 * Fills MirandaApplication's localStorage for Dagger. injectMembers takes a LocalStorageImpl from
 * the provider on every call and hands it to the static injectLocalStorage, which assigns the
 * field directly, so that field must be visible to this package. Whether repeated injections share
 * one instance depends on the provider's scope.
 */
package valvatra.mirandakotlin;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;

public final class MirandaApplication_MembersInjector implements MembersInjector<MirandaApplication> {
  private final Provider<LocalStorageImpl> localStorageProvider;

  public MirandaApplication_MembersInjector(Provider<LocalStorageImpl> localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<MirandaApplication> create(
      Provider<LocalStorageImpl> localStorageProvider) {
    return new MirandaApplication_MembersInjector(localStorageProvider);
  }

  @Override
  public void injectMembers(MirandaApplication instance) {
    injectLocalStorage(instance, localStorageProvider.get());
  }

  public static void injectLocalStorage(MirandaApplication instance,
      LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }
}
