/*
 * Builds the EditFilterPresenter from four dependencies: a LocalStorageImpl, Android
 * SharedPreferences, a MirandaNetworkFacadeImpl and a DriverCabRepoImpl. get hands the stored
 * providers to the static provideInstance, which resolves each one and passes the values to
 * proxyProvidePresenter. There EditFilterModule.providePresenter builds the result and a null
 * check guards it. The static create and provideInstance do the same work without an instance of
 * this class, and since no result is kept between calls, each get resolves all four providers
 * again.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.ui.filter.create.EditFilterPresenter;

public final class EditFilterModule_ProvidePresenterFactory implements Factory<EditFilterPresenter> {
  private final EditFilterModule module;

  private final Provider<LocalStorageImpl> localStorageImplProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;

  private final Provider<DriverCabRepoImpl> driverCabRepositoryProvider;

  public EditFilterModule_ProvidePresenterFactory(EditFilterModule module,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<DriverCabRepoImpl> driverCabRepositoryProvider) {
    this.module = module;
    this.localStorageImplProvider = localStorageImplProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.facadeProvider = facadeProvider;
    this.driverCabRepositoryProvider = driverCabRepositoryProvider;
  }

  @Override
  public EditFilterPresenter get() {
    return provideInstance(module, localStorageImplProvider, sharedPreferencesProvider, facadeProvider, driverCabRepositoryProvider);
  }

  public static EditFilterPresenter provideInstance(EditFilterModule module,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<DriverCabRepoImpl> driverCabRepositoryProvider) {
    // Each provider is resolved once, left to right: local storage, shared preferences, facade,
    // then driver cab repository. Reordering these arguments would change which provider runs
    // first.
    return proxyProvidePresenter(module, localStorageImplProvider.get(), sharedPreferencesProvider.get(), facadeProvider.get(), driverCabRepositoryProvider.get());
  }

  public static EditFilterModule_ProvidePresenterFactory create(EditFilterModule module,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<DriverCabRepoImpl> driverCabRepositoryProvider) {
    // Equivalent to calling the constructor with the same five arguments in the same order.
    return new EditFilterModule_ProvidePresenterFactory(module, localStorageImplProvider, sharedPreferencesProvider, facadeProvider, driverCabRepositoryProvider);
  }

  public static EditFilterPresenter proxyProvidePresenter(EditFilterModule instance,
      LocalStorageImpl localStorageImpl, SharedPreferences sharedPreferences,
      MirandaNetworkFacadeImpl facade, DriverCabRepoImpl driverCabRepository) {
    // Arguments reach providePresenter in the order they were resolved; a null presenter throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePresenter(localStorageImpl, sharedPreferences, facade, driverCabRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
