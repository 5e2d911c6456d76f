package valvatra.mirandakotlin.ui.budgetfunds;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BudgetFundsActivity_MembersInjector implements MembersInjector<BudgetFundsActivity> {
  private final Provider<BudgetFundsPresenter> presenterProvider;

  public BudgetFundsActivity_MembersInjector(Provider<BudgetFundsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BudgetFundsActivity> create(
      Provider<BudgetFundsPresenter> presenterProvider) {
    return new BudgetFundsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BudgetFundsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BudgetFundsActivity instance,
      BudgetFundsPresenter presenter) {
    // Direct field write, so presenter must be accessible from this package; the static form lets
    // a caller set a presenter it built without going through the provider.
    instance.presenter = presenter;
  }
}
