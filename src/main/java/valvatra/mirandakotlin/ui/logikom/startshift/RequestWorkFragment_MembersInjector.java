/*
 * Fills the presenter and local storage fields of a RequestWorkFragment from two providers, so the
 * fragment gets its collaborators by direct field assignment instead of building them. The
 * injector keeps only the providers and asks them for values each time injectMembers runs.
 */
package valvatra.mirandakotlin.ui.logikom.startshift;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;

public final class RequestWorkFragment_MembersInjector implements MembersInjector<RequestWorkFragment> {
  private final Provider<RequestWorkPresenter> presenterProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public RequestWorkFragment_MembersInjector(Provider<RequestWorkPresenter> presenterProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.presenterProvider = presenterProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<RequestWorkFragment> create(
      Provider<RequestWorkPresenter> presenterProvider, Provider<LocalStorageImpl> localStorageProvider) {
    return new RequestWorkFragment_MembersInjector(presenterProvider, localStorageProvider);
  }

  @Override
  public void injectMembers(RequestWorkFragment instance) {
    // The presenter is set before the local storage. Both get() calls happen during this call, so
    // a provider that returns new objects gives each injected fragment its own.
    injectPresenter(instance, presenterProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }

  public static void injectPresenter(RequestWorkFragment instance, RequestWorkPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLocalStorage(RequestWorkFragment instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }
}
