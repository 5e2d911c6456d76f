/*
 * Builds a BalancePresenterImpl by resolving four providers and calling
 * BalanceModule.provideBalancePresenter. The dependencies are a BalanceView, a
 * MirandaNetworkFacadeImpl, SharedPreferences and a MirandaServerApi. get() passes through
 * provideInstance, which resolves the four providers, to proxyProvideBalancePresenter, which calls
 * the module and throws a NullPointerException on a null result. Nothing is cached, so each get()
 * repeats both the resolution and the module call.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.data.internal.MirandaServerApi;
import valvatra.mirandakotlin.ui.archive.balance.BalancePresenterImpl;
import valvatra.mirandakotlin.ui.archive.balance.BalanceView;

public final class BalanceModule_ProvideBalancePresenterFactory implements Factory<BalancePresenterImpl> {
  private final BalanceModule module;

  private final Provider<BalanceView> balanceViewProvider;

  private final Provider<MirandaNetworkFacadeImpl> networkFacadeProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Yields a MirandaServerApi from the data package, not the MirandaApi used by the apply
   * presenter factory; it reaches the module as the last argument.
   */
  private final Provider<MirandaServerApi> mirandaApiProvider;

  /**
   * Stores the module and providers unchecked; none of the providers is resolved until get() is
   * called.
   */
  public BalanceModule_ProvideBalancePresenterFactory(
      BalanceModule module,
      Provider<BalanceView> balanceViewProvider,
      Provider<MirandaNetworkFacadeImpl> networkFacadeProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaServerApi> mirandaApiProvider) {
    this.module = module;
    this.balanceViewProvider = balanceViewProvider;
    this.networkFacadeProvider = networkFacadeProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mirandaApiProvider = mirandaApiProvider;
  }

  @Override
  public BalancePresenterImpl get() {
    return provideInstance(
        module,
        balanceViewProvider,
        networkFacadeProvider,
        sharedPreferencesProvider,
        mirandaApiProvider);
  }

  public static BalancePresenterImpl provideInstance(
      BalanceModule module,
      Provider<BalanceView> balanceViewProvider,
      Provider<MirandaNetworkFacadeImpl> networkFacadeProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaServerApi> mirandaApiProvider) {
    // Resolution follows argument order: view, network facade, preferences, then server API; a
    // provider that throws stops the ones after it from being called.
    return proxyProvideBalancePresenter(
        module,
        balanceViewProvider.get(),
        networkFacadeProvider.get(),
        sharedPreferencesProvider.get(),
        mirandaApiProvider.get());
  }

  public static BalanceModule_ProvideBalancePresenterFactory create(
      BalanceModule module,
      Provider<BalanceView> balanceViewProvider,
      Provider<MirandaNetworkFacadeImpl> networkFacadeProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaServerApi> mirandaApiProvider) {
    return new BalanceModule_ProvideBalancePresenterFactory(
        module,
        balanceViewProvider,
        networkFacadeProvider,
        sharedPreferencesProvider,
        mirandaApiProvider);
  }

  public static BalancePresenterImpl proxyProvideBalancePresenter(
      BalanceModule instance,
      BalanceView balanceView,
      MirandaNetworkFacadeImpl networkFacade,
      SharedPreferences sharedPreferences,
      MirandaServerApi mirandaApi) {
    // A null presenter from the module becomes a NullPointerException with this message, so null
    // is never injected.
    return Preconditions.checkNotNull(
        instance.provideBalancePresenter(
            balanceView, networkFacade, sharedPreferences, mirandaApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
