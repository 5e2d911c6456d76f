/*
 * Builds a DriversListPresenterImpl by taking a DriversListView and a DriversLoginRepository from
 * their providers and passing them to DriversListModule.provideDriverListPresenter. Control runs
 * from get to provideInstance to proxyProvideDriverListPresenter. Each get repeats that whole
 * chain, so whether a presenter is reused depends on the module and the providers, not on this
 * class.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.models.DriversLoginRepository;
import valvatra.mirandakotlin.ui.login.driverslist.DriversListPresenterImpl;
import valvatra.mirandakotlin.ui.login.driverslist.DriversListView;

public final class DriversListModule_ProvideDriverListPresenterFactory implements Factory<DriversListPresenterImpl> {
  private final DriversListModule module;

  private final Provider<DriversListView> driversListViewProvider;

  private final Provider<DriversLoginRepository> repoProvider;

  public DriversListModule_ProvideDriverListPresenterFactory(DriversListModule module,
      Provider<DriversListView> driversListViewProvider,
      Provider<DriversLoginRepository> repoProvider) {
    this.module = module;
    this.driversListViewProvider = driversListViewProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public DriversListPresenterImpl get() {
    return provideInstance(module, driversListViewProvider, repoProvider);
  }

  public static DriversListPresenterImpl provideInstance(DriversListModule module,
      Provider<DriversListView> driversListViewProvider,
      Provider<DriversLoginRepository> repoProvider) {
    // Java evaluates arguments left to right, so the view provider is asked first and the
    // repository provider second, once each per call.
    return proxyProvideDriverListPresenter(module, driversListViewProvider.get(), repoProvider.get());
  }

  public static DriversListModule_ProvideDriverListPresenterFactory create(DriversListModule module,
      Provider<DriversListView> driversListViewProvider,
      Provider<DriversLoginRepository> repoProvider) {
    return new DriversListModule_ProvideDriverListPresenterFactory(module, driversListViewProvider, repoProvider);
  }

  public static DriversListPresenterImpl proxyProvideDriverListPresenter(DriversListModule instance,
      DriversListView driversListView, DriversLoginRepository repo) {
    // A null from the module method is rejected here with a NullPointerException carrying this
    // message, so it never reaches the caller.
    return Preconditions.checkNotNull(instance.provideDriverListPresenter(driversListView, repo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
