/*
 * Builds a WalletPresenter by calling the WalletModule's providePresenter with SharedPreferences,
 * a network facade and a translate manager. The constructor keeps the three Providers, and get()
 * forwards them to provideInstance. provideInstance resolves them in the order preferences,
 * facade, translate manager, and proxyProvidePresenter then makes the module call and throws
 * NullPointerException if the result is null. Every get() repeats the lookups and the module call,
 * and this class keeps no presenter of its own.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.ui.wallet.WalletPresenter;

public final class WalletModule_ProvidePresenterFactory implements Factory<WalletPresenter> {
  private final WalletModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MirandaNetworkFacadeImpl> mirandaNetworkFacadeProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  /**
   * Stores the references without calling any provider, so a failing dependency only surfaces when
   * a presenter is requested.
   */
  public WalletModule_ProvidePresenterFactory(WalletModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaNetworkFacadeProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mirandaNetworkFacadeProvider = mirandaNetworkFacadeProvider;
    this.translateManagerProvider = translateManagerProvider;
  }

  @Override
  public WalletPresenter get() {
    // Uses the same static path that outside callers can use, so both routes build the presenter
    // the same way.
    return provideInstance(module, sharedPreferencesProvider, mirandaNetworkFacadeProvider, translateManagerProvider);
  }

  public static WalletPresenter provideInstance(WalletModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaNetworkFacadeProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    // Lookups run left to right: preferences, facade, then translate manager. If one throws, the
    // remaining providers and the module are skipped.
    return proxyProvidePresenter(module, sharedPreferencesProvider.get(), mirandaNetworkFacadeProvider.get(), translateManagerProvider.get());
  }

  public static WalletModule_ProvidePresenterFactory create(WalletModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaNetworkFacadeProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    return new WalletModule_ProvidePresenterFactory(module, sharedPreferencesProvider, mirandaNetworkFacadeProvider, translateManagerProvider);
  }

  public static WalletPresenter proxyProvidePresenter(WalletModule instance,
      SharedPreferences preferences, MirandaNetworkFacadeImpl mirandaNetworkFacade,
      TranslateManagerImpl translateManager) {
    // A null from providePresenter is rejected here with NullPointerException and this message.
    return Preconditions.checkNotNull(
        instance.providePresenter(preferences, mirandaNetworkFacade, translateManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
