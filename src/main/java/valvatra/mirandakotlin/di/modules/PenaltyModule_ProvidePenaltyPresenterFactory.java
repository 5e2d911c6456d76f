/*
 * Builds a PenaltyPresenterImpl by resolving a PenaltyView, SharedPreferences and a
 * MirandaNetworkFacadeImpl and giving them to the module's providePenaltyPresenter. get passes the
 * stored providers to provideInstance, which calls get on each one and forwards the values to the
 * null-checking proxy. The class keeps no state beyond the module and the three providers, so each
 * get resolves them again and calls the module once.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.ui.archive.penalty.PenaltyPresenterImpl;
import valvatra.mirandakotlin.ui.archive.penalty.PenaltyView;

public final class PenaltyModule_ProvidePenaltyPresenterFactory
    implements Factory<PenaltyPresenterImpl> {
  private final PenaltyModule module;

  private final Provider<PenaltyView> penaltyViewProvider;

  /**
   * Supplies the SharedPreferences instance handed to the module as the presenter's second
   * argument.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MirandaNetworkFacadeImpl> networkFacadeImplProvider;

  public PenaltyModule_ProvidePenaltyPresenterFactory(
      PenaltyModule module,
      Provider<PenaltyView> penaltyViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> networkFacadeImplProvider) {
    this.module = module;
    this.penaltyViewProvider = penaltyViewProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.networkFacadeImplProvider = networkFacadeImplProvider;
  }

  @Override
  public PenaltyPresenterImpl get() {
    return provideInstance(
        module, penaltyViewProvider, sharedPreferencesProvider, networkFacadeImplProvider);
  }

  public static PenaltyPresenterImpl provideInstance(
      PenaltyModule module,
      Provider<PenaltyView> penaltyViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> networkFacadeImplProvider) {
    // Providers are resolved in the order view, preferences, facade; an exception from one stops
    // the rest and the module call.
    return proxyProvidePenaltyPresenter(
        module,
        penaltyViewProvider.get(),
        sharedPreferencesProvider.get(),
        networkFacadeImplProvider.get());
  }

  public static PenaltyModule_ProvidePenaltyPresenterFactory create(
      PenaltyModule module,
      Provider<PenaltyView> penaltyViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> networkFacadeImplProvider) {
    return new PenaltyModule_ProvidePenaltyPresenterFactory(
        module, penaltyViewProvider, sharedPreferencesProvider, networkFacadeImplProvider);
  }

  public static PenaltyPresenterImpl proxyProvidePenaltyPresenter(
      PenaltyModule instance,
      PenaltyView view,
      SharedPreferences sharedPreferences,
      MirandaNetworkFacadeImpl networkFacadeImpl) {
    // The module's return value is checked with checkNotNull, which throws a NullPointerException
    // with this message on null.
    return Preconditions.checkNotNull(
        instance.providePenaltyPresenter(view, sharedPreferences, networkFacadeImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
