/*
 * Fills the presenter and local-storage fields of a FinishShiftFragment from two providers, after
 * the fragment has been created. The injector is built with create, and injectMembers is then run
 * on each fragment. The static inject methods set one field each and accept ready values, so they
 * can be used without providers.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.report;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;

public final class FinishShiftFragment_MembersInjector
    implements MembersInjector<FinishShiftFragment> {
  private final Provider<FinishShiftPresenter> presenterProvider;

  /**
   * Concrete LocalStorageImpl, while FinishShiftPresenter_Factory takes the LocalStorage
   * interface.
   */
  private final Provider<LocalStorageImpl> localStorageProvider;

  public FinishShiftFragment_MembersInjector(Provider<FinishShiftPresenter> presenterProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.presenterProvider = presenterProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<FinishShiftFragment> create(
      Provider<FinishShiftPresenter> presenterProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new FinishShiftFragment_MembersInjector(presenterProvider, localStorageProvider);
  }

  @Override
  public void injectMembers(FinishShiftFragment instance) {
    // Assigns the presenter before storage; repeating the call fetches from both providers again
    // and overwrites the fields.
    injectPresenter(instance, presenterProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }

  public static void injectPresenter(FinishShiftFragment instance,
      FinishShiftPresenter presenter) {
    // A direct field write, which needs the field to be visible within the package.
    instance.presenter = presenter;
  }

  public static void injectLocalStorage(FinishShiftFragment instance,
      LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }
}
