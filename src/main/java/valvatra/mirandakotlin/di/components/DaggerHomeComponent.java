/*
 * Injects HomeActivity directly from the parent AppComponent. No module contributes, so the
 * component stores only the parent and, on each inject, asks it for local storage and
 * SharedPreferences. Nothing is cached here, so whether repeated injections share objects depends
 * on the parent.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.Preconditions;

import valvatra.mirandakotlin.di.modules.ApiModule;
import valvatra.mirandakotlin.di.modules.HomeModule;
import valvatra.mirandakotlin.ui.home.HomeActivity;
import valvatra.mirandakotlin.ui.home.HomeActivity_MembersInjector;

public final class DaggerHomeComponent implements HomeComponent {
  private AppComponent appComponent;

  private DaggerHomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(HomeActivity homeBack) {
    injectHomeActivity(homeBack);
  }

  private HomeActivity injectHomeActivity(HomeActivity instance) {
    // Local storage is set first, so if the preferences lookup then returns null, the
    // NullPointerException leaves that first field already written.
    HomeActivity_MembersInjector.injectLocalStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"));
    HomeActivity_MembersInjector.injectStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Only the parent is required; build() can be called again to make another component that
     * shares it.
     */
    public HomeComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op. For more, see https://google.github.io/dagger/unused-modules.
     */
    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      // The module is discarded after the null check, so passing a configured one changes nothing,
      // though null still throws.
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op. For more, see https://google.github.io/dagger/unused-modules.
     */
    @Deprecated
    public Builder homeModule(HomeModule homeModule) {
      // As with apiModule, only the null check runs.
      Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
