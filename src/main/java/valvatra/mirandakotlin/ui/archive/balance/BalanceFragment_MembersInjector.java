/*
 * Sets the balancePresenter and translateManager fields on an existing BalanceFragment for Dagger.
 * create wraps the two providers. injectMembers resolves each provider once per call and assigns
 * the results through static per-field methods, which can also be called alone with ready values.
 */
package valvatra.mirandakotlin.ui.archive.balance;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.mirandakotlin.internal.TranslateManagerImpl;

public final class BalanceFragment_MembersInjector implements MembersInjector<BalanceFragment> {
  private final Provider<BalancePresenterImpl> balancePresenterProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  public BalanceFragment_MembersInjector(Provider<BalancePresenterImpl> balancePresenterProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    this.balancePresenterProvider = balancePresenterProvider;
    this.translateManagerProvider = translateManagerProvider;
  }

  public static MembersInjector<BalanceFragment> create(
      Provider<BalancePresenterImpl> balancePresenterProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    return new BalanceFragment_MembersInjector(balancePresenterProvider, translateManagerProvider);
  }

  @Override
  public void injectMembers(BalanceFragment instance) {
    // The presenter is fetched and assigned before the translate manager is fetched, so a failure
    // from the second provider leaves the presenter already set.
    injectBalancePresenter(instance, balancePresenterProvider.get());
    injectTranslateManager(instance, translateManagerProvider.get());
  }

  public static void injectBalancePresenter(BalanceFragment instance,
      BalancePresenterImpl balancePresenter) {
    // Overwrites whatever the fragment held before; the field must stay accessible from this
    // package.
    instance.balancePresenter = balancePresenter;
  }

  public static void injectTranslateManager(BalanceFragment instance,
      TranslateManagerImpl translateManager) {
    // Same direct-write rule as the presenter field: no check is made, so a null from the provider
    // is stored as is.
    instance.translateManager = translateManager;
  }
}
