/*
 * Injects an ArchiveBillActivity with a presenter built by ArchiveBillModule from the parent
 * component's SharedPreferences. Nothing is cached: every inject() runs getArchiveBillPresenter().
 * That method fetches preferences from AppComponent, rejects null and calls the module's
 * proxyProvidePresenter(), so two activities injected through one component cause two separate
 * calls to the module. The builder requires both the module and the parent component.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.Preconditions;

import valvatra.mirandakotlin.di.modules.ArchiveBillModule;
import valvatra.mirandakotlin.di.modules.ArchiveBillModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.ui.archivebill.ArchiveBillActivity;
import valvatra.mirandakotlin.ui.archivebill.ArchiveBillActivity_MembersInjector;
import valvatra.mirandakotlin.ui.archivebill.ArchiveBillPresenter;

public final class DaggerArchiveBillComponent implements ArchiveBillComponent {
  private AppComponent appComponent;

  private ArchiveBillModule archiveBillModule;

  private DaggerArchiveBillComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Calls the module method directly rather than through a provider object, and reads preferences
   * from the parent on each call.
   */
  private ArchiveBillPresenter getArchiveBillPresenter() {
    return ArchiveBillModule_ProvidePresenterFactory.proxyProvidePresenter(
        archiveBillModule,
        Preconditions.checkNotNull(
            appComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * build() has already checked both values for null, so the getter uses them without further
   * checks.
   */
  private void initialize(final Builder builder) {
    this.archiveBillModule = builder.archiveBillModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ArchiveBillActivity archiveBillActivity) {
    injectArchiveBillActivity(archiveBillActivity);
  }

  private ArchiveBillActivity injectArchiveBillActivity(ArchiveBillActivity instance) {
    ArchiveBillActivity_MembersInjector.injectPresenter(instance, getArchiveBillPresenter());
    return instance;
  }

  public static final class Builder {
    private ArchiveBillModule archiveBillModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the parent component, so when both are missing the exception
     * names ArchiveBillModule.
     */
    public ArchiveBillComponent build() {
      if (archiveBillModule == null) {
        throw new IllegalStateException(
            ArchiveBillModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerArchiveBillComponent(this);
    }

    public Builder archiveBillModule(ArchiveBillModule archiveBillModule) {
      this.archiveBillModule = Preconditions.checkNotNull(archiveBillModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
