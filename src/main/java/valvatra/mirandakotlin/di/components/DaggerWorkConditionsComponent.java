/*
 * Injects local storage from the app component into WorkConditionsActivity and
 * WorkConditionsDialog. The builder must receive an AppComponent, and initialize only keeps it.
 * Each injection asks the app component for local storage at that moment, so this component caches
 * nothing between calls.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.Preconditions;

import valvatra.mirandakotlin.di.modules.ApiModule;
import valvatra.mirandakotlin.di.modules.HomeModule;
import valvatra.mirandakotlin.ui.workconditions.WorkConditionsActivity;
import valvatra.mirandakotlin.ui.workconditions.WorkConditionsActivity_MembersInjector;
import valvatra.mirandakotlin.ui.workconditions.WorkConditionsDialog;
import valvatra.mirandakotlin.ui.workconditions.WorkConditionsDialog_MembersInjector;

public final class DaggerWorkConditionsComponent implements WorkConditionsComponent {
  private AppComponent appComponent;

  private DaggerWorkConditionsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The component's only state; build has already ensured it is non-null before the constructor
    // runs.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(WorkConditionsActivity activity) {
    injectWorkConditionsActivity(activity);
  }

  @Override
  public void inject(WorkConditionsDialog dialog) {
    injectWorkConditionsDialog(dialog);
  }

  private WorkConditionsActivity injectWorkConditionsActivity(WorkConditionsActivity instance) {
    // A null from localStorage() fails the injection with a NullPointerException instead of
    // leaving the field null.
    WorkConditionsActivity_MembersInjector.injectLocalStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private WorkConditionsDialog injectWorkConditionsDialog(WorkConditionsDialog instance) {
    // Same lookup as for the activity, repeated on each call, so the dialog receives whatever
    // instance the app component returns at that moment.
    WorkConditionsDialog_MembersInjector.injectLocalStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * AppComponent is the only required input; without it, build throws IllegalStateException
     * naming the class.
     */
    public WorkConditionsComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWorkConditionsComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder homeModule(HomeModule homeModule) {
      // Null is still rejected, but the argument is dropped, so this call has no effect on the
      // built component.
      Preconditions.checkNotNull(homeModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Rejects null immediately; calling it again replaces the previously set component.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
