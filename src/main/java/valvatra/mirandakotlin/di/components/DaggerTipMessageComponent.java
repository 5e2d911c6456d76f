/*
 * Injects only an audio manager into a TipMessage, taken from the parent AppComponent each time
 * inject runs. The builder requires the AppComponent, and this component creates and caches
 * nothing itself.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.tip.TipMessage;
import valvatra.mirandakotlin.ui.tip.TipMessage_MembersInjector;

public final class DaggerTipMessageComponent implements TipMessageComponent {
  /**
   * Kept only so that injectTipMessage can query it on each call.
   */
  private AppComponent appComponent;

  private DaggerTipMessageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(TipMessage activity) {
    injectTipMessage(activity);
  }

  /**
   * A null audio manager from AppComponent fails with a NullPointerException before the field is
   * set.
   */
  private TipMessage injectTipMessage(TipMessage instance) {
    TipMessage_MembersInjector.injectAudioManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.audioManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Without an AppComponent, build throws IllegalStateException, so inject can assume the field
     * is non-null.
     */
    public TipMessageComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTipMessageComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
