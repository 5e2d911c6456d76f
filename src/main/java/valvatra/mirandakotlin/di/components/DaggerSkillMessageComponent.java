/*
 * Supplies the skill message activity's dependencies through a SkillMessageComponent that holds
 * only a parent AppComponent, with no modules or providers. Its inject copies an audio manager and
 * a translate manager from that parent into the activity.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.rating.skill.SkillMessageActivity;
import valvatra.mirandakotlin.ui.rating.skill.SkillMessageActivity_MembersInjector;

public final class DaggerSkillMessageComponent implements SkillMessageComponent {

    private AppComponent appComponent;

    private DaggerSkillMessageComponent(Builder builder) {
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(SkillMessageActivity activity) {
        injectSkillMessageActivity(activity);
    }

    /**
     * Both values are read from the AppComponent on every call and null-checked. A null audio
     * manager throws NullPointerException with the given message before the translate manager is
     * set.
     */
    private SkillMessageActivity injectSkillMessageActivity(SkillMessageActivity instance) {
        SkillMessageActivity_MembersInjector.injectAudioManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.audioManager(),
                        "Cannot return null from a non-@Nullable component method"));
        SkillMessageActivity_MembersInjector.injectTranslateManagerImpl(
                instance,
                Preconditions.checkNotNull(
                        appComponent.translateManager(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The AppComponent is the only input and is required, so build throws
         * IllegalStateException if it was never set.
         */
        public SkillMessageComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSkillMessageComponent(this);
        }
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
