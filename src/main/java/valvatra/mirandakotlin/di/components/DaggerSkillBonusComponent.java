/*
 * Injects SkillBonusDialog with three services read straight from AppComponent, plus a presenter
 * made by SkillBonusModule. Nothing here is cached or wrapped in a provider. The builder's module
 * and AppComponent are copied into fields, and each inject calls the module's provide methods
 * again for the view and the presenter.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.Preconditions;

import valvatra.mirandakotlin.di.modules.SkillBonusModule;
import valvatra.mirandakotlin.di.modules.SkillBonusModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.di.modules.SkillBonusModule_ProvideSkillBonusViewFactory;
import valvatra.mirandakotlin.ui.rating.skill.dialog.SkillBonusDialog;
import valvatra.mirandakotlin.ui.rating.skill.dialog.SkillBonusDialog_MembersInjector;
import valvatra.mirandakotlin.ui.rating.skill.dialog.SkillBonusPresenter;

public final class DaggerSkillBonusComponent implements SkillBonusComponent {
  private AppComponent appComponent;

  private SkillBonusModule skillBonusModule;

  private DaggerSkillBonusComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Obtains the view first and passes it into the presenter's provide method. This runs once per
   * inject, so two dialogs injected by one component each trigger their own pair of module calls.
   */
  private SkillBonusPresenter getSkillBonusPresenter() {
    return SkillBonusModule_ProvidePresenterFactory.proxyProvidePresenter(
        skillBonusModule,
        SkillBonusModule_ProvideSkillBonusViewFactory.proxyProvideSkillBonusView(
            skillBonusModule));
  }

  /**
   * Only stores references; no dependency is resolved until inject.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.skillBonusModule = builder.skillBonusModule;
  }

  @Override
  public void inject(SkillBonusDialog skillBonusDialog) {
    injectSkillBonusDialog(skillBonusDialog);
  }

  /**
   * The translate manager, local storage and shared-pref manager are set before the presenter is
   * built. A null from any of those AppComponent methods therefore stops injection before the
   * module is called.
   */
  private SkillBonusDialog injectSkillBonusDialog(SkillBonusDialog instance) {
    SkillBonusDialog_MembersInjector.injectTranslateManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.translateManager(),
            "Cannot return null from a non-@Nullable component method"));
    SkillBonusDialog_MembersInjector.injectLocalStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"));
    SkillBonusDialog_MembersInjector.injectSharedPrefManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.sharedPrefManager(),
            "Cannot return null from a non-@Nullable component method"));
    SkillBonusDialog_MembersInjector.injectPresenter(instance, getSkillBonusPresenter());
    return instance;
  }

  public static final class Builder {
    private SkillBonusModule skillBonusModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module and AppComponent are both required and are checked in that order. The first one
     * missing is named in the IllegalStateException.
     */
    public SkillBonusComponent build() {
      if (skillBonusModule == null) {
        throw new IllegalStateException(SkillBonusModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSkillBonusComponent(this);
    }

    public Builder skillBonusModule(SkillBonusModule skillBonusModule) {
      this.skillBonusModule = Preconditions.checkNotNull(skillBonusModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
