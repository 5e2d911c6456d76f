/*
 * Fills a TripActivity with a driver repository, a trip requests repository and local storage, all
 * read from the parent AppComponent when inject runs. Building it needs only the AppComponent; an
 * ApiModule can be passed but has no effect.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.Preconditions;

import valvatra.mirandakotlin.di.modules.ApiModule;
import valvatra.mirandakotlin.ui.trip.TripActivity;
import valvatra.mirandakotlin.ui.trip.TripActivity_MembersInjector;

public final class DaggerTripActivityComponent implements TripActivityComponent {
  private AppComponent appComponent;

  private DaggerTripActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(TripActivity activity) {
    injectTripActivity(activity);
  }

  /**
   * The three fields are set in this order, each behind a null check, so a null from a later
   * getter leaves the earlier fields already injected. driverRepo is the getter that feeds
   * injectDriverCabRepository.
   */
  private TripActivity injectTripActivity(TripActivity instance) {
    TripActivity_MembersInjector.injectDriverCabRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.driverRepo(),
            "Cannot return null from a non-@Nullable component method"));
    TripActivity_MembersInjector.injectTripRepo(
        instance,
        Preconditions.checkNotNull(
            appComponent.tripRequestsRepositoryImpl(),
            "Cannot return null from a non-@Nullable component method"));
    TripActivity_MembersInjector.injectLocalStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * An ApiModule is never required, so the AppComponent is the only thing checked.
     */
    public TripActivityComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTripActivityComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op. For more, see https://google.github.io/dagger/unused-modules.
     */
    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      // The argument is still null-checked, so passing null throws even though the module is then
      // discarded.
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
