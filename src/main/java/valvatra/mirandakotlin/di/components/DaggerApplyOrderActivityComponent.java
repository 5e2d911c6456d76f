/*
 * Injects an ApplyActivity with three values taken straight from a parent AppComponent: the trip
 * requests repository, the driver repository and local storage. The component keeps no providers
 * of its own. Each inject() asks the parent again and rejects a null result with
 * NullPointerException. Only the AppComponent is required when building.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.Preconditions;

import valvatra.mirandakotlin.di.modules.ApiModule;
import valvatra.mirandakotlin.ui.apply.ApplyActivity;
import valvatra.mirandakotlin.ui.apply.ApplyActivity_MembersInjector;

public final class DaggerApplyOrderActivityComponent implements ApplyOrderActivityComponent {
  private AppComponent appComponent;

  private DaggerApplyOrderActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only the parent component is copied; nothing is resolved until inject().
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ApplyActivity applyFragmentActivity) {
    injectApplyActivity(applyFragmentActivity);
  }

  /**
   * Members are set in the order repository, driver repo, local storage. A null from the parent
   * stops injection part way, leaving the earlier fields already set.
   */
  private ApplyActivity injectApplyActivity(ApplyActivity instance) {
    ApplyActivity_MembersInjector.injectRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.tripRequestsRepositoryImpl(),
            "Cannot return null from a non-@Nullable component method"));
    ApplyActivity_MembersInjector.injectDriverRepo(
        instance,
        Preconditions.checkNotNull(
            appComponent.driverRepo(), "Cannot return null from a non-@Nullable component method"));
    ApplyActivity_MembersInjector.injectLocalStorage(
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
     * Throws IllegalStateException if appComponent() was never called; there is no default.
     */
    public ApplyOrderActivityComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplyOrderActivityComponent(this);
    }

    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
