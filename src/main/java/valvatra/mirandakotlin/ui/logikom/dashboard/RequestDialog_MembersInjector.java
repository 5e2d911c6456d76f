/*
 * Fills the presenter and localStorage fields of a RequestDialog with values drawn from two
 * Providers. The constructor or create holds the providers. injectMembers asks each provider once
 * per call and passes the values to the static setters. Those setters can also be called directly
 * with objects already built.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;

public final class RequestDialog_MembersInjector implements MembersInjector<RequestDialog> {
  private final Provider<RequestRefuelingPresenter> presenterProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public RequestDialog_MembersInjector(Provider<RequestRefuelingPresenter> presenterProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.presenterProvider = presenterProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<RequestDialog> create(
      Provider<RequestRefuelingPresenter> presenterProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new RequestDialog_MembersInjector(presenterProvider, localStorageProvider);
  }

  @Override
  public void injectMembers(RequestDialog instance) {
    // The presenter is set before local storage. Each call to injectMembers asks both providers
    // again, so injecting the same dialog twice overwrites both fields.
    injectPresenter(instance, presenterProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }

  public static void injectPresenter(
      RequestDialog instance, RequestRefuelingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLocalStorage(RequestDialog instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }
}
