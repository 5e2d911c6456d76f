/*
 * Wires BillDetailsActivity for Dagger. The builder demands a BillDetailsModule and the parent
 * AppComponent. initialize chains a cached view provider and the parent's SharedPreferences into a
 * cached presenter provider, and inject writes that presenter into the activity. View and
 * presenter are each created lazily and at most once per component, so every activity injected
 * through one component shares them.
 */
package valvatra.mirandakotlin.di.components;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.di.modules.BillDetailsModule;
import valvatra.mirandakotlin.di.modules.BillDetailsModule_ProvideBillPresenterFactory;
import valvatra.mirandakotlin.di.modules.BillDetailsModule_ProvideBillViewFactory;
import valvatra.mirandakotlin.ui.bill.BillDetailsActivity;
import valvatra.mirandakotlin.ui.bill.BillDetailsActivity_MembersInjector;
import valvatra.mirandakotlin.ui.bill.BillDetailsPresenter;
import valvatra.mirandakotlin.ui.bill.BillDetailsView;

public final class DaggerBillDetailsComponent implements BillDetailsComponent {
  private Provider<BillDetailsView> provideBillViewProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private Provider<BillDetailsPresenter> provideBillPresenterProvider;

  private DaggerBillDetailsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Must be assigned before the presenter provider, whose factory captures this field; moving it
    // later would hand the factory null.
    this.provideBillViewProvider =
        DoubleCheck.provider(BillDetailsModule_ProvideBillViewFactory.create(builder.billDetailsModule));
    // Not cached: each get() asks the parent again and throws NullPointerException if the parent
    // returns null.
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    this.provideBillPresenterProvider =
        DoubleCheck.provider(
            BillDetailsModule_ProvideBillPresenterFactory.create(
                builder.billDetailsModule, provideBillViewProvider, sharedPreferencesProvider));
  }

  @Override
  public void inject(BillDetailsActivity billActivity) {
    injectBillDetailsActivity(billActivity);
  }

  /**
   * Returns the instance so calls can chain; the public inject ignores the result.
   */
  private BillDetailsActivity injectBillDetailsActivity(BillDetailsActivity instance) {
    BillDetailsActivity_MembersInjector.injectPresenter(instance, provideBillPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private BillDetailsModule billDetailsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Neither part has a default: a missing module or parent throws IllegalStateException naming
     * its class.
     */
    public BillDetailsComponent build() {
      if (billDetailsModule == null) {
        throw new IllegalStateException(BillDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBillDetailsComponent(this);
    }

    /**
     * A null argument throws NullPointerException at once; calling again replaces the earlier
     * module.
     */
    public Builder billDetailsModule(BillDetailsModule billDetailsModule) {
      this.billDetailsModule = Preconditions.checkNotNull(billDetailsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    SharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(
          appComponent.sharedPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
