/*
 * Supplies a RatingMessageActivity with an audio manager and a translate manager. Both come
 * straight from a required parent AppComponent on every inject() call; nothing is cached or built
 * here. A caller uses builder(), sets the AppComponent, calls build(), then calls inject().
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.rating.RatingMessageActivity;
import valvatra.mirandakotlin.ui.rating.RatingMessageActivity_MembersInjector;

public final class DaggerRatingMessageComponent implements RatingMessageComponent {
  /**
   * This is the only state, and every inject call reads through it.
   */
  private AppComponent appComponent;

  private DaggerRatingMessageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(RatingMessageActivity activity) {
    injectRatingMessageActivity(activity);
  }

  private RatingMessageActivity injectRatingMessageActivity(RatingMessageActivity instance) {
    // The audio manager is set before the translate manager. A null from either appComponent
    // method throws NullPointerException with the message, so a null translate manager leaves the
    // audio manager already injected.
    RatingMessageActivity_MembersInjector.injectAudioManager(instance, Preconditions.checkNotNull(appComponent.audioManager(), "Cannot return null from a non-@Nullable component method"));
    RatingMessageActivity_MembersInjector.injectTranslateManagerImpl(instance, Preconditions.checkNotNull(appComponent.translateManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * No defaults exist here: a missing AppComponent throws IllegalStateException naming that
     * type.
     */
    public RatingMessageComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRatingMessageComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws NullPointerException immediately.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
