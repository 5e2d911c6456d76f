package valvatra.mirandakotlin.ui.bill;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillDetailsActivity_MembersInjector implements MembersInjector<BillDetailsActivity> {
  private final Provider<BillDetailsPresenter> presenterProvider;

  public BillDetailsActivity_MembersInjector(Provider<BillDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BillDetailsActivity> create(
      Provider<BillDetailsPresenter> presenterProvider) {
    return new BillDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BillDetailsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BillDetailsActivity instance,
      BillDetailsPresenter presenter) {
    // Plain field assignment with no null check, so a null presenter passed here is stored as is.
    instance.presenter = presenter;
  }
}
