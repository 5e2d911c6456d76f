/*
 * Builds a BillDetailsPresenter by resolving a BillDetailsView and a SharedPreferences from their
 * providers and passing both to BillDetailsModule.provideBillPresenter. get() delegates to the
 * static provideInstance, which resolves the providers. proxyProvideBillPresenter then makes the
 * module call and rejects a null result.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.ui.bill.BillDetailsPresenter;
import valvatra.mirandakotlin.ui.bill.BillDetailsView;

public final class BillDetailsModule_ProvideBillPresenterFactory implements Factory<BillDetailsPresenter> {
  private final BillDetailsModule module;

  /**
   * Only the provider is stored; the view itself is obtained on each get(), so building the
   * factory creates no view.
   */
  private final Provider<BillDetailsView> billViewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public BillDetailsModule_ProvideBillPresenterFactory(BillDetailsModule module,
      Provider<BillDetailsView> billViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.billViewProvider = billViewProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BillDetailsPresenter get() {
    // No result is kept here, so every get() asks the module for a presenter again with freshly
    // resolved dependencies.
    return provideInstance(module, billViewProvider, sharedPreferencesProvider);
  }

  public static BillDetailsPresenter provideInstance(BillDetailsModule module,
      Provider<BillDetailsView> billViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Java evaluates arguments left to right, so the view is obtained before the preferences, and
    // both exist before the module method runs.
    return proxyProvideBillPresenter(module, billViewProvider.get(), sharedPreferencesProvider.get());
  }

  public static BillDetailsModule_ProvideBillPresenterFactory create(BillDetailsModule module,
      Provider<BillDetailsView> billViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new BillDetailsModule_ProvideBillPresenterFactory(module, billViewProvider, sharedPreferencesProvider);
  }

  public static BillDetailsPresenter proxyProvideBillPresenter(BillDetailsModule instance,
      BillDetailsView billView, SharedPreferences sharedPreferences) {
    // A null from the module method raises a NullPointerException with this message rather than
    // handing null to the injection site.
    return Preconditions.checkNotNull(instance.provideBillPresenter(billView, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
