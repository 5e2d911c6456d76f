/*
 * Builds PenaltyPresenterImpl objects for Dagger from three providers: the penalty view, Android
 * SharedPreferences and the network facade. get() passes the stored providers to the static
 * provideInstance, which resolves them and calls the constructor. create builds a factory without
 * resolving anything, and newPenaltyPresenterImpl constructs from ready values. Unlike the balance
 * presenter, this constructor takes preferences before the network facade, and every path here
 * keeps that order.
 */
package valvatra.mirandakotlin.ui.archive.penalty;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.internal.MirandaNetworkFacadeImpl;

public final class PenaltyPresenterImpl_Factory implements Factory<PenaltyPresenterImpl> {
  private final Provider<PenaltyView> penaltyViewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MirandaNetworkFacadeImpl> networkFacadeProvider;

  public PenaltyPresenterImpl_Factory(Provider<PenaltyView> penaltyViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> networkFacadeProvider) {
    this.penaltyViewProvider = penaltyViewProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.networkFacadeProvider = networkFacadeProvider;
  }

  @Override
  public PenaltyPresenterImpl get() {
    // No presenter is cached in the factory, so each call constructs a new one from the current
    // provider values.
    return provideInstance(penaltyViewProvider, sharedPreferencesProvider, networkFacadeProvider);
  }

  public static PenaltyPresenterImpl provideInstance(Provider<PenaltyView> penaltyViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> networkFacadeProvider) {
    // Resolution runs left to right: view, then preferences, then network facade, matching the
    // constructor's parameter order.
    return new PenaltyPresenterImpl(penaltyViewProvider.get(), sharedPreferencesProvider.get(), networkFacadeProvider.get());
  }

  public static PenaltyPresenterImpl_Factory create(Provider<PenaltyView> penaltyViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> networkFacadeProvider) {
    // The providers are only stored here; none is queried until get() runs.
    return new PenaltyPresenterImpl_Factory(penaltyViewProvider, sharedPreferencesProvider, networkFacadeProvider);
  }

  public static PenaltyPresenterImpl newPenaltyPresenterImpl(PenaltyView penaltyView,
      SharedPreferences sharedPreferences, MirandaNetworkFacadeImpl networkFacade) {
    // For callers that already hold the three dependencies and need no providers.
    return new PenaltyPresenterImpl(penaltyView, sharedPreferences, networkFacade);
  }
}
