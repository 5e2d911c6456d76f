/*
 * Builds the graph for the gas station list screen, whose only injected member is the presenter.
 * build() requires an AppComponent and supplies a default ListGasStationModule. initialize then
 * wires a discount facade adapter over AppComponent into a presenter factory memoized per
 * component. A fragment injected through one component instance therefore shares that instance's
 * presenter.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.di.ApiDataModule;
import valvatra.data.internal.DiscountFacade;
import valvatra.mirandakotlin.di.modules.ListGasStationModule;
import valvatra.mirandakotlin.di.modules.ListGasStationModule_ProvidesPresenterFactory;
import valvatra.mirandakotlin.ui.discounts.listgasstation.ListGasStationFragment;
import valvatra.mirandakotlin.ui.discounts.listgasstation.ListGasStationFragment_MembersInjector;
import valvatra.mirandakotlin.ui.discounts.listgasstation.ListGasStationPresenter;

@SuppressWarnings("unchecked")
public final class DaggerListGasStationComponent implements ListGasStationComponent {
  /**
   * Asks AppComponent for the discount facade each time the presenter factory requests one.
   */
  private DiscountFacadeProvider discountFacadeProvider;

  private Provider<ListGasStationPresenter> providesPresenterProvider;

  private DaggerListGasStationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.discountFacadeProvider = new DiscountFacadeProvider(builder.appComponent);

    // DoubleCheck runs the module's presenter method at most once for this component instance,
    // however many fragments are injected.
    this.providesPresenterProvider =
        DoubleCheck.provider(
            ListGasStationModule_ProvidesPresenterFactory.create(
                builder.listGasStationModule, discountFacadeProvider));
  }

  @Override
  public void inject(ListGasStationFragment listGasStationFragment) {
    injectListGasStationFragment(listGasStationFragment);
  }

  /**
   * Only the presenter is set here; no AppComponent lookup happens directly during injection.
   */
  private ListGasStationFragment injectListGasStationFragment(ListGasStationFragment instance) {
    ListGasStationFragment_MembersInjector.injectPresenter(
        instance, providesPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ListGasStationModule listGasStationModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is optional and defaults to a fresh instance, but a missing appComponent throws
     * IllegalStateException, because the discount facade adapter reads from it.
     */
    public ListGasStationComponent build() {
      if (listGasStationModule == null) {
        this.listGasStationModule = new ListGasStationModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerListGasStationComponent(this);
    }

    @Deprecated
    public Builder apiDataModule(ApiDataModule apiDataModule) {
      Preconditions.checkNotNull(apiDataModule);
      return this;
    }

    public Builder listGasStationModule(ListGasStationModule listGasStationModule) {
      this.listGasStationModule = Preconditions.checkNotNull(listGasStationModule);
      return this;
    }

    /**
     * Null throws NullPointerException at once instead of deferring the failure to build().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class DiscountFacadeProvider implements Provider<DiscountFacade> {
    private final AppComponent appComponent;

    DiscountFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DiscountFacade get() {
      return Preconditions.checkNotNull(
          appComponent.discountFacade(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
