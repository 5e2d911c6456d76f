/*
 * Supplies a DriversListFragment with its presenter from a small provider graph built at
 * construction time. The view, the drivers login repository and the presenter are each memoized
 * with DoubleCheck. The repository is built from drivers storage read through AppComponent, and
 * the presenter takes the memoized view and repository. The builder requires both the module and
 * AppComponent.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.storages.DriversLocalStorageImpl;
import valvatra.mirandakotlin.di.modules.DriversListModule;
import valvatra.mirandakotlin.di.modules.DriversListModule_ProvideDriverListPresenterFactory;
import valvatra.mirandakotlin.di.modules.DriversListModule_ProvideDriverListViewFactory;
import valvatra.mirandakotlin.di.modules.DriversListModule_ProvideDriverRepositoryFactory;
import valvatra.mirandakotlin.models.DriversLoginRepository;
import valvatra.mirandakotlin.ui.login.driverslist.DriversListFragment;
import valvatra.mirandakotlin.ui.login.driverslist.DriversListFragment_MembersInjector;
import valvatra.mirandakotlin.ui.login.driverslist.DriversListPresenterImpl;
import valvatra.mirandakotlin.ui.login.driverslist.DriversListView;

public final class DaggerDriversListComponent implements DriversListComponent {
  private DriversStorageProvider driversStorageProvider;

  private Provider<DriversListView> provideDriverListViewProvider;

  private Provider<DriversLoginRepository> provideDriverRepositoryProvider;

  private Provider<DriversListPresenterImpl> provideDriverListPresenterProvider;

  private DaggerDriversListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The view and repository providers are assigned before the presenter provider because its
   * factory captures them. Since all three are memoized, every fragment injected by one component
   * shares one view, one repository and one presenter.
   */
  private void initialize(final Builder builder) {
    this.provideDriverListViewProvider =
        DoubleCheck.provider(DriversListModule_ProvideDriverListViewFactory.create(builder.driversListModule));
    this.driversStorageProvider = new DriversStorageProvider(builder.appComponent);
    this.provideDriverRepositoryProvider =
        DoubleCheck.provider(
            DriversListModule_ProvideDriverRepositoryFactory.create(
                builder.driversListModule, driversStorageProvider));
    this.provideDriverListPresenterProvider =
        DoubleCheck.provider(
            DriversListModule_ProvideDriverListPresenterFactory.create(
                builder.driversListModule,
                provideDriverListViewProvider,
                provideDriverRepositoryProvider));
  }

  @Override
  public void inject(DriversListFragment input) {
    injectDriversListFragment(input);
  }

  /**
   * Only the presenter field is set here. It comes from the memoized provider, so repeated
   * injections through one component receive the same instance. Returns the fragment it was given.
   */
  private DriversListFragment injectDriversListFragment(DriversListFragment driversListFragment) {
    DriversListFragment_MembersInjector.injectDriversListPresenter(
        driversListFragment, provideDriverListPresenterProvider.get());
    return driversListFragment;
  }

  public static final class Builder {
    private DriversListModule driversListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * No default is made for the module: a missing DriversListModule or AppComponent makes build()
     * throw IllegalStateException naming the absent class.
     */
    public DriversListComponent build() {
      if (driversListModule == null) {
        throw new IllegalStateException(
            DriversListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDriversListComponent(this);
    }

    public Builder driversListModule(DriversListModule driversListModule) {
      this.driversListModule = Preconditions.checkNotNull(driversListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Reads drivers storage from AppComponent on every get() with no caching of its own; a null
   * result throws NullPointerException with the shown message.
   */
  private static class DriversStorageProvider implements Provider<DriversLocalStorageImpl> {
    private final AppComponent appComponent;

    DriversStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DriversLocalStorageImpl get() {
      return Preconditions.checkNotNull(
          appComponent.driversStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
