/*
 * Fills the presenter and localStorage fields of an ExpenseActivity from two Providers. The
 * providers are stored at construction, and injectMembers draws one value from each in a fixed
 * order. The two static setters do the field writes, so they can also be used on their own with
 * objects already built.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.expense;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;

public final class ExpenseActivity_MembersInjector implements MembersInjector<ExpenseActivity> {
  private final Provider<ExpensePresenter> presenterProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public ExpenseActivity_MembersInjector(Provider<ExpensePresenter> presenterProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.presenterProvider = presenterProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<ExpenseActivity> create(
      Provider<ExpensePresenter> presenterProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new ExpenseActivity_MembersInjector(presenterProvider, localStorageProvider);
  }

  @Override
  public void injectMembers(ExpenseActivity instance) {
    // The presenter is set first, then local storage. Repeated calls draw new values and overwrite
    // both fields.
    injectPresenter(instance, presenterProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }

  public static void injectPresenter(ExpenseActivity instance, ExpensePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLocalStorage(ExpenseActivity instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }
}
