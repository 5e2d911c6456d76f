/*
 * Builds BalancePresenterImpl objects for Dagger from four providers: the balance view, the
 * network facade, Android SharedPreferences and the server API. get() passes the stored providers
 * to the static provideInstance, which resolves each one and calls the constructor in that fixed
 * order. create builds a factory around the providers, and newBalancePresenterImpl constructs
 * directly from values already obtained. The factory keeps no presenter, so each get() produces a
 * new one.
 */
package valvatra.mirandakotlin.ui.archive.balance;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.data.internal.MirandaServerApi;

public final class BalancePresenterImpl_Factory implements Factory<BalancePresenterImpl> {
  private final Provider<BalanceView> balanceViewProvider;

  private final Provider<MirandaNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Holds the server API provider; its field name differs from its type name but it is passed as
   * the constructor's fourth argument.
   */
  private final Provider<MirandaServerApi> mirandaApiProvider;

  public BalancePresenterImpl_Factory(Provider<BalanceView> balanceViewProvider,
      Provider<MirandaNetworkFacadeImpl> networkFacadeProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaServerApi> mirandaApiProvider) {
    this.balanceViewProvider = balanceViewProvider;
    this.networkFacadeProvider = networkFacadeProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mirandaApiProvider = mirandaApiProvider;
  }

  @Override
  public BalancePresenterImpl get() {
    // Delegates so that the construction logic lives in one static place shared with callers
    // holding only providers.
    return provideInstance(balanceViewProvider, networkFacadeProvider, sharedPreferencesProvider, mirandaApiProvider);
  }

  public static BalancePresenterImpl provideInstance(Provider<BalanceView> balanceViewProvider,
      Provider<MirandaNetworkFacadeImpl> networkFacadeProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaServerApi> mirandaApiProvider) {
    // Providers are queried left to right: view, network facade, preferences, then server API.
    // Swapping the two network-related arguments would not compile, because their types differ.
    return new BalancePresenterImpl(balanceViewProvider.get(), networkFacadeProvider.get(), sharedPreferencesProvider.get(), mirandaApiProvider.get());
  }

  public static BalancePresenterImpl_Factory create(Provider<BalanceView> balanceViewProvider,
      Provider<MirandaNetworkFacadeImpl> networkFacadeProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaServerApi> mirandaApiProvider) {
    // Stores the four providers without resolving them; nothing is fetched until get() is called.
    return new BalancePresenterImpl_Factory(balanceViewProvider, networkFacadeProvider, sharedPreferencesProvider, mirandaApiProvider);
  }

  public static BalancePresenterImpl newBalancePresenterImpl(BalanceView balanceView,
      MirandaNetworkFacadeImpl networkFacade, SharedPreferences sharedPreferences,
      MirandaServerApi mirandaApi) {
    // Takes concrete values in the same order as the constructor, for callers that bypass
    // providers.
    return new BalancePresenterImpl(balanceView, networkFacade, sharedPreferences, mirandaApi);
  }
}
