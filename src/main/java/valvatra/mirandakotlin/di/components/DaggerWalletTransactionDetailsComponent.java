/*
 * Supplies a WalletTransactionDetailsActivity with one dependency taken from a parent
 * AppComponent. A caller gets a Builder, sets the AppComponent, calls build, and then calls inject
 * on the activity. Each inject call asks the AppComponent for the translate manager again, and
 * nothing is cached here.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.wallet.WalletTransactionDetailsActivity;
import valvatra.mirandakotlin.ui.wallet.WalletTransactionDetailsActivity_MembersInjector;

@SuppressWarnings("all")
public final class DaggerWalletTransactionDetailsComponent implements WalletTransactionDetailsComponent {
  /**
   * Non-null for the component's whole life, because build refuses to construct without it.
   */
  private AppComponent appComponent;

  private DaggerWalletTransactionDetailsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(WalletTransactionDetailsActivity activity) {
    injectWalletTransactionDetailsActivity(activity);
  }

  private WalletTransactionDetailsActivity injectWalletTransactionDetailsActivity(WalletTransactionDetailsActivity instance) {
    // If the AppComponent returns a null translate manager, checkNotNull throws a
    // NullPointerException with this message before the activity's field is set.
    WalletTransactionDetailsActivity_MembersInjector.injectTranslateManager(instance, Preconditions.checkNotNull(appComponent.translateManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public WalletTransactionDetailsComponent build() {
      if (appComponent == null) {
        // Failing at build time keeps a missing AppComponent from surfacing later as a null
        // dereference inside inject.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWalletTransactionDetailsComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws at once, so the check in build only catches the case where this
      // setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
