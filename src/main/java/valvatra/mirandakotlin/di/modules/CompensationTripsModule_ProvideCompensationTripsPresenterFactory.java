/*
 * Supplies a CompensationTripsPresenter built by CompensationTripsModule from a single MirandaApi.
 * get() reads the API from the stored provider on every call. provideInstance does the same with a
 * provider it is given, and the proxy takes the API directly. All three paths reject a null result
 * from the module with a NullPointerException carrying the message shown.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.ui.compensation.fragment.trips.CompensationTripsPresenter;

public final class CompensationTripsModule_ProvideCompensationTripsPresenterFactory implements Factory<CompensationTripsPresenter> {
  private final CompensationTripsModule module;
  private final Provider<MirandaApi> mirandaApiProvider;

  public CompensationTripsModule_ProvideCompensationTripsPresenterFactory(CompensationTripsModule module, Provider<MirandaApi> mirandaApiProvider) {  
    this.module = module;
    this.mirandaApiProvider = mirandaApiProvider;
  }

  @Override 
  public CompensationTripsPresenter get() {  
    // The provider is read fresh on each call, so this factory keeps no presenter between calls.
    return Preconditions.checkNotNull(
        module.provideCompensationTripsPresenter(mirandaApiProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CompensationTripsPresenter provideInstance(CompensationTripsModule module, Provider<MirandaApi> mirandaApiProvider) {  
    return proxyProvideCompensationTripsPresenter(module, mirandaApiProvider.get());
  }

  public static CompensationTripsModule_ProvideCompensationTripsPresenterFactory create(CompensationTripsModule module, Provider<MirandaApi> mirandaApiProvider) {  
    // Creation is lazy: the provider is captured here, and only get() calls into it.
    return new CompensationTripsModule_ProvideCompensationTripsPresenterFactory(module, mirandaApiProvider);
  }

  /** Proxies {@link CompensationTripsModule#provideCompensationTripsPresenter(MirandaApi)}. */
  public static CompensationTripsPresenter proxyProvideCompensationTripsPresenter(CompensationTripsModule instance, MirandaApi mirandaApi) {  
    return Preconditions.checkNotNull(
        instance.provideCompensationTripsPresenter(mirandaApi), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
