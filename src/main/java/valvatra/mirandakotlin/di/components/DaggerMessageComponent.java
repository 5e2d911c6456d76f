/*
 * Injects a MessageActivity with an audio manager taken straight from the AppComponent; the
 * component keeps only that parent and builds no providers of its own.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.messages.dialog.MessageActivity;
import valvatra.mirandakotlin.ui.messages.dialog.MessageActivity_MembersInjector;

public final class DaggerMessageComponent implements MessageComponent {
  private AppComponent appComponent;

  private DaggerMessageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(MessageActivity messageActivity) {
    injectMessageActivity(messageActivity);
  }

  /**
   * The audio manager is fetched on every injection and is not cached; a null from the
   * AppComponent fails with a NullPointerException.
   */
  private MessageActivity injectMessageActivity(MessageActivity instance) {
    MessageActivity_MembersInjector.injectAudioManager(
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
     * The AppComponent is the only input and it is required; the setter already rejects null, so
     * this catches a setter that was never called.
     */
    public MessageComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessageComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
