/*
 * Sets the discount activity's two fields directly from the parent AppComponent; no providers or
 * module factories are built, and the builder requires only the AppComponent.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.Preconditions;

import valvatra.mirandakotlin.di.modules.ApiModule;
import valvatra.mirandakotlin.ui.discounts.DiscountActivity;
import valvatra.mirandakotlin.ui.discounts.DiscountActivity_MembersInjector;

public final class DaggerDiscountComponent implements DiscountComponent {
  private AppComponent appComponent;

  private DaggerDiscountComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The only state this component keeps; each inject asks it afresh for both values.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(DiscountActivity discountActivity) {
    injectDiscountActivity(discountActivity);
  }

  private DiscountActivity injectDiscountActivity(DiscountActivity instance) {
    // Local storage is set first, then shared preferences go into the storage field; a null from
    // either call throws NullPointerException, and a failure on the second leaves the first
    // already set.
    DiscountActivity_MembersInjector.injectLocalStorage(
        instance,
        Preconditions
            .checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
    DiscountActivity_MembersInjector.injectStorage(
        instance,
        Preconditions
            .checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public DiscountComponent build() {
      // A missing AppComponent is the only way build can fail.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDiscountComponent(this);
    }

    /**
     * @deprecated An instance of this module is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      // The module is otherwise ignored, but a null argument still throws NullPointerException
      // here.
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
