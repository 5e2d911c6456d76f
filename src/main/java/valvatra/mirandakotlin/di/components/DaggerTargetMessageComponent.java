/*
 * Injects an audio manager and local storage into a TargetMessageActivity, reading both from a
 * parent AppComponent when inject runs. The Builder must get that AppComponent before build(). The
 * component keeps the AppComponent, queries it again on every inject call, and holds no objects of
 * its own.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.messages.dialog.TargetMessageActivity;
import valvatra.mirandakotlin.ui.messages.dialog.TargetMessageActivity_MembersInjector;

public final class DaggerTargetMessageComponent implements TargetMessageComponent {
  private AppComponent appComponent;

  private DaggerTargetMessageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(TargetMessageActivity activity) {
    injectTargetMessageActivity(activity);
  }

  /**
   * The audio manager is set before local storage. Each getter result is null-checked, so a null
   * from AppComponent throws a NullPointerException, and an activity that fails on local storage
   * already has its audio manager.
   */
  private TargetMessageActivity injectTargetMessageActivity(TargetMessageActivity instance) {
    TargetMessageActivity_MembersInjector.injectAudioManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.audioManager(),
            "Cannot return null from a non-@Nullable component method"));
    TargetMessageActivity_MembersInjector.injectLocalStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public TargetMessageComponent build() {
      // Failing here keeps a missing dependency a construction error, so
      // injectTargetMessageActivity can read the field without checking it.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTargetMessageComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
