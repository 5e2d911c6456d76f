/*
 * Fills the localStorage and presenter fields of a PersonalFragment from two Providers. The
 * providers are kept from construction. injectMembers draws a value from each and passes it to the
 * matching static setter. Those setters can also be called directly with objects already built.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.personal;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;

public final class PersonalFragment_MembersInjector implements MembersInjector<PersonalFragment> {
  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<PersonalPresenter> presenterProvider;

  public PersonalFragment_MembersInjector(Provider<LocalStorageImpl> localStorageProvider,
      Provider<PersonalPresenter> presenterProvider) {
    this.localStorageProvider = localStorageProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalFragment> create(
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<PersonalPresenter> presenterProvider) {
    return new PersonalFragment_MembersInjector(localStorageProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PersonalFragment instance) {
    // Local storage is set before the presenter. If the presenter provider throws, the
    // localStorage field has already been written.
    injectLocalStorage(instance, localStorageProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectLocalStorage(
      PersonalFragment instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectPresenter(PersonalFragment instance, PersonalPresenter presenter) {
    instance.presenter = presenter;
  }
}
