/*
 * Injects a LoginActivity with local storage and the shared-preference manager, both fetched from
 * the parent AppComponent at injection time; no providers are built, so initialize only stores
 * that reference. Builder must receive the AppComponent before build, or build throws
 * IllegalStateException.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.login.LoginActivity;
import valvatra.mirandakotlin.ui.login.LoginActivity_MembersInjector;

public final class DaggerLoginEnterComponent implements LoginEnterComponent {
  private AppComponent appComponent;

  private DaggerLoginEnterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // Both values are asked for afresh on every inject; a null answer raises a
    // NullPointerException with this message instead of being stored in the activity.
    LoginActivity_MembersInjector.injectLocalStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"));
    LoginActivity_MembersInjector.injectSharedPrefManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.sharedPrefManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public LoginEnterComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginEnterComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
