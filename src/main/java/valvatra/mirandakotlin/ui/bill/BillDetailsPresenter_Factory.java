package valvatra.mirandakotlin.ui.bill;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillDetailsPresenter_Factory implements Factory<BillDetailsPresenter> {
  private final Provider<BillDetailsView> viewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public BillDetailsPresenter_Factory(Provider<BillDetailsView> viewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.viewProvider = viewProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BillDetailsPresenter get() {
    // Each call asks both providers again, so this factory caches nothing itself; whether
    // presenters share a view or preferences depends on how those providers are scoped.
    return provideInstance(viewProvider, sharedPreferencesProvider);
  }

  public static BillDetailsPresenter provideInstance(Provider<BillDetailsView> viewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Arguments are evaluated left to right, so the view is obtained before the preferences.
    return new BillDetailsPresenter(viewProvider.get(), sharedPreferencesProvider.get());
  }

  public static BillDetailsPresenter_Factory create(Provider<BillDetailsView> viewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new BillDetailsPresenter_Factory(viewProvider, sharedPreferencesProvider);
  }

  public static BillDetailsPresenter newBillDetailsPresenter(BillDetailsView view,
      SharedPreferences sharedPreferences) {
    return new BillDetailsPresenter(view, sharedPreferences);
  }
}
