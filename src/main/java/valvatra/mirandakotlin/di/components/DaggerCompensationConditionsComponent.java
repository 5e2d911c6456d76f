/*
 * Wires a CompensationConditionsFragment to its presenter, which the CompensationConditionsModule
 * factory makes from the AppComponent's shared-preferences manager and translate manager. build
 * defaults the module when none is given but requires an AppComponent. initialize then sets up two
 * adapter providers over the AppComponent and a cached presenter provider that consumes them.
 * inject fetches the presenter through that cache, so a single component instance gives the same
 * presenter to each fragment it injects.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.di.modules.CompensationConditionsModule;
import valvatra.mirandakotlin.di.modules.CompensationConditionsModule_ProvideCompensationConditionsPresenterFactory;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.ui.compensation.fragment.conditions.CompensationConditionsFragment;
import valvatra.mirandakotlin.ui.compensation.fragment.conditions.CompensationConditionsFragment_MembersInjector;
import valvatra.mirandakotlin.ui.compensation.fragment.conditions.CompensationConditionsPresenter;

@SuppressWarnings("ALL")
public final class DaggerCompensationConditionsComponent
    implements CompensationConditionsComponent {
  /**
   * Created before the presenter provider in initialize because the factory's create takes this
   * field as it stands at that moment.
   */
  private SharedPrefManagerProvider sharedPrefManagerProvider;

  private TranslateManagerProvider translateManagerProvider;

  private Provider<CompensationConditionsPresenter>
      provideCompensationConditionsPresenterProvider;

  private DaggerCompensationConditionsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.sharedPrefManagerProvider = new SharedPrefManagerProvider(builder.appComponent);
    this.translateManagerProvider = new TranslateManagerProvider(builder.appComponent);
    // Wrapped in DoubleCheck, so the factory runs on the first get only; no AppComponent method is
    // called during wiring itself, since the adapters call it only inside get.
    this.provideCompensationConditionsPresenterProvider =
        DoubleCheck.provider(
            CompensationConditionsModule_ProvideCompensationConditionsPresenterFactory.create(
                builder.compensationConditionsModule,
                sharedPrefManagerProvider,
                translateManagerProvider));
  }

  @Override
  public void inject(CompensationConditionsFragment fragment) {
    injectCompensationConditionsFragment(fragment);
  }

  /**
   * Assigns the presenter to the fragment and returns it; the first call is the one that creates
   * the presenter.
   */
  private CompensationConditionsFragment injectCompensationConditionsFragment(
      CompensationConditionsFragment instance) {
    CompensationConditionsFragment_MembersInjector.injectPresenter(
        instance, provideCompensationConditionsPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CompensationConditionsModule compensationConditionsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Only the AppComponent is mandatory; with no module set, a new CompensationConditionsModule
     * is created, and a null passed to either setter already throws NullPointerException there.
     */
    public CompensationConditionsComponent build() {
      if (compensationConditionsModule == null) {
        this.compensationConditionsModule = new CompensationConditionsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCompensationConditionsComponent(this);
    }

    public Builder compensationConditionsModule(
        CompensationConditionsModule compensationConditionsModule) {
      this.compensationConditionsModule =
          Preconditions.checkNotNull(compensationConditionsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Calls sharedPrefManager() on every get and keeps nothing of its own; a null return becomes
   * NullPointerException with the message shown.
   */
  private static class SharedPrefManagerProvider
      implements Provider<SharedPrefManagerImpl> {
    private final AppComponent appComponent;

    SharedPrefManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPrefManagerImpl get() {
      return Preconditions.checkNotNull(
          appComponent.sharedPrefManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for translateManager(), used only as the presenter factory's second input.
   */
  private static class TranslateManagerProvider implements Provider<TranslateManagerImpl> {
    private final AppComponent appComponent;

    TranslateManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TranslateManagerImpl get() {
      return Preconditions.checkNotNull(
          appComponent.translateManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
