/*
 * Supplies a ListDiscountsFragment with a presenter made by WogDiscountsModule from three services
 * of a parent AppComponent: a translate manager, SharedPreferences and a DiscountFacade.
 * initialize first creates three thin adapters that forward to AppComponent, then wraps the
 * presenter factory in DoubleCheck. As a result, the presenter is made once per component and
 * shared by every fragment it injects. Builder requires the module and the AppComponent.
 */
package valvatra.mirandakotlin.di.components;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.di.ApiDataModule;
import valvatra.data.internal.DiscountFacade;
import valvatra.mirandakotlin.di.modules.WogDiscountsModule;
import valvatra.mirandakotlin.di.modules.WogDiscountsModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.ui.discounts.listdiscounts.ListDiscountsFragment;
import valvatra.mirandakotlin.ui.discounts.listdiscounts.ListDiscountsFragment_MembersInjector;
import valvatra.mirandakotlin.ui.discounts.listdiscounts.ListDiscountsPresenter;

@SuppressWarnings("all")
public final class DaggerWogDiscountsComponent implements WogDiscountsComponent {
  /**
   * Assigned last in initialize, because its factory takes the three adapter fields declared
   * below.
   */
  private Provider<ListDiscountsPresenter> providePresenterProvider;

  private TranslateManagerProvider translateManagerProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private DiscountFacadeProvider discountFacadeProvider;

  private DaggerWogDiscountsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Adapters only hold the AppComponent here. They call it when get is invoked, not during
    // construction.
    this.translateManagerProvider = new TranslateManagerProvider(builder.appComponent);
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    this.discountFacadeProvider = new DiscountFacadeProvider(builder.appComponent);
    // Must follow the three adapter assignments. If this line moved first, the factory would
    // receive null providers.
    this.providePresenterProvider = DoubleCheck.provider(WogDiscountsModule_ProvidePresenterFactory.create(builder.wogDiscountsModule, translateManagerProvider, sharedPreferencesProvider, discountFacadeProvider));
  }

  @Override
  public void inject(ListDiscountsFragment fragment) {
    injectListDiscountsFragment(fragment);
  }

  private ListDiscountsFragment injectListDiscountsFragment(ListDiscountsFragment instance) {
    // The first call builds the presenter, and later fragments injected through this component
    // receive the same instance.
    ListDiscountsFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private WogDiscountsModule wogDiscountsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public WogDiscountsComponent build() {
      // Both checks run before construction, so initialize can pass builder fields straight into
      // the adapters.
      if (wogDiscountsModule == null) {
        throw new IllegalStateException(WogDiscountsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWogDiscountsComponent(this);
    }

    public Builder wogDiscountsModule(WogDiscountsModule wogDiscountsModule) {
      this.wogDiscountsModule = Preconditions.checkNotNull(wogDiscountsModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder apiDataModule(ApiDataModule apiDataModule) {
      // A null argument still throws NullPointerException even though the value is dropped
      // afterwards.
      Preconditions.checkNotNull(apiDataModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once, so the check in build only catches a setter that was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get forwards to AppComponent.translateManager and rejects null. The SharedPreferences and
   * DiscountFacade adapters below repeat this pattern, and none of them caches its result.
   */
  private static class TranslateManagerProvider implements Provider<TranslateManagerImpl> {
    private final AppComponent appComponent;

    TranslateManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TranslateManagerImpl get() {
      return Preconditions.checkNotNull(appComponent.translateManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    SharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      // Called through the presenter factory, so a null here surfaces when the presenter is first
      // requested.
      return Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DiscountFacadeProvider implements Provider<DiscountFacade> {
    private final AppComponent appComponent;

    DiscountFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DiscountFacade get() {
      // Same forwarding and null check as the other adapters, for the discount facade.
      return Preconditions.checkNotNull(appComponent.discountFacade(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
