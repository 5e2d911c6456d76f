/*
 * Supplies a RatingViewPagerActivity with shared preferences read from a required parent
 * AppComponent on each inject() call; nothing is cached. The Builder accepts an ApiDataModule for
 * call compatibility, but the module never reaches the component. A caller uses builder(), sets
 * the AppComponent, calls build(), then calls inject().
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.Preconditions;

import valvatra.data.di.ApiDataModule;
import valvatra.mirandakotlin.ui.rating.RatingViewPagerActivity;
import valvatra.mirandakotlin.ui.rating.RatingViewPagerActivity_MembersInjector;

public final class DaggerRatingViewPagerComponent implements RatingViewPagerComponent {
  /**
   * This is the only state, read on every inject call.
   */
  private AppComponent appComponent;

  private DaggerRatingViewPagerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(RatingViewPagerActivity activity) {
    injectRatingViewPagerActivity(activity);
  }

  private RatingViewPagerActivity injectRatingViewPagerActivity(RatingViewPagerActivity instance) {
    // A null from appComponent.sharedPreferences() throws NullPointerException with the given
    // message before the field is set.
    RatingViewPagerActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Only the AppComponent is required. No module is checked or defaulted, because the component
     * reads nothing from one.
     */
    public RatingViewPagerComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRatingViewPagerComponent(this);
    }

    @Deprecated
    public Builder apiDataModule(ApiDataModule apiDataModule) {
      Preconditions.checkNotNull(apiDataModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws NullPointerException here instead of at build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
