/*
 * Fills a CustomGoogleMapFragment's local storage, shared preferences and app events fields from a
 * parent AppComponent. The Builder must be given that AppComponent before build(). Each inject()
 * call then asks the AppComponent for all three values again, since this class caches none of
 * them.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.map.CustomGoogleMapFragment;
import valvatra.mirandakotlin.ui.map.CustomGoogleMapFragment_MembersInjector;

public final class DaggerCustomGoogleMapComponent implements CustomGoogleMapComponent {
  private AppComponent appComponent;

  private DaggerCustomGoogleMapComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Only the parent reference is stored; every dependency is fetched from it when a fragment is
    // injected.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(CustomGoogleMapFragment fragment) {
    injectCustomGoogleMapFragment(fragment);
  }

  private CustomGoogleMapFragment injectCustomGoogleMapFragment(
      CustomGoogleMapFragment instance) {
    // Each value is null-checked, so an AppComponent that returns null fails fast with
    // NullPointerException instead of leaving the fragment field unset.
    CustomGoogleMapFragment_MembersInjector.injectLocalStorage(instance, Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
    CustomGoogleMapFragment_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    CustomGoogleMapFragment_MembersInjector.injectAppEvents(instance, Preconditions.checkNotNull(appComponent.appEvents(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public CustomGoogleMapComponent build() {
      // AppComponent has no default, so building without it throws IllegalStateException.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCustomGoogleMapComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
