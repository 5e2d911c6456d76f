/*
 * Supplies a StartLoadingWorkFragment with its StartLoadingPresenter and a LocalStorageImpl by
 * writing both fields directly. The providers are held from construction, and injectMembers reads
 * one value from each per call, presenter first.
 */
package valvatra.mirandakotlin.ui.logikom.startshift;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;

public final class StartLoadingWorkFragment_MembersInjector implements MembersInjector<StartLoadingWorkFragment> {
  private final Provider<StartLoadingPresenter> presenterProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public StartLoadingWorkFragment_MembersInjector(Provider<StartLoadingPresenter> presenterProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.presenterProvider = presenterProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<StartLoadingWorkFragment> create(
      Provider<StartLoadingPresenter> presenterProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new StartLoadingWorkFragment_MembersInjector(presenterProvider, localStorageProvider);
  }

  @Override
  public void injectMembers(StartLoadingWorkFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    // The fragment's storage field takes the concrete LocalStorageImpl, while
    // StartLoadingPresenter_Factory hands the presenter a LocalStorage, so the two come from
    // separate providers.
    injectLocalStorage(instance, localStorageProvider.get());
  }

  public static void injectPresenter(StartLoadingWorkFragment instance,
      StartLoadingPresenter presenter) {
    // Because this setter is static, a caller can set the presenter on an existing fragment
    // without building an injector.
    instance.presenter = presenter;
  }

  public static void injectLocalStorage(StartLoadingWorkFragment instance,
      LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }
}
