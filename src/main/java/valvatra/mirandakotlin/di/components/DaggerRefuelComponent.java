/*
 * Assembles what RefuelActivity needs from a RefuelModule and a parent AppComponent. The Builder
 * requires both before build(), and the constructor wires every provider once in initialize().
 * Parent objects are reached through small adapter providers that query AppComponent on each get()
 * and reject null. The view, socket interactor and presenter are wrapped in DoubleCheck, so each
 * is created once per component instance. inject() then hands the cached presenter and the
 * parent's local storage to the activity.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.DoubleCheck;

import static dagger.internal.Preconditions.checkNotNull;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;
import valvatra.data.internal.LogikomNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.di.modules.RefuelModule;
import valvatra.mirandakotlin.di.modules.RefuelModule_SocketInteractorFactory;
import valvatra.mirandakotlin.di.modules.RefuelModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.RefuelModule_RefuelPresenterFactory;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.refueling.RefuelActivity;
import valvatra.mirandakotlin.ui.logikom.dashboard.refueling.RefuelActivity_MembersInjector;
import valvatra.mirandakotlin.ui.logikom.dashboard.refueling.RefuelPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.refueling.RefuelView;

@SuppressWarnings("ALL")
public final class DaggerRefuelComponent implements RefuelComponent {
  /**
   * Kept only for the direct localStorage() lookup in injectRefuelActivity; the providers hold
   * their own reference.
   */
  private AppComponent appComponent;

  private LogikomFacadeProvider logikomFacadeProvider;

  private Provider<RefuelView> provideView$driver838_2_13_0_1357_prodReleaseProvider;

  private SocketFacadeProvider socketFacadeProvider;

  private LocalStorageProvider localStorageProvider;

  private Provider<SocketInteractor> socketInteractorProvider;

  private AppEventsProvider appEventsProvider;

  /**
   * Cached by DoubleCheck, so every inject() on the same component instance receives the same
   * presenter.
   */
  private Provider<RefuelPresenter> refuelPresenterProvider;

  private DaggerRefuelComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters: every provider passed as an argument below must already be assigned, so the
    // view and the parent adapters come before the interactor and presenter factories that consume
    // them.
    this.provideView$driver838_2_13_0_1357_prodReleaseProvider =
        DoubleCheck.provider(
            RefuelModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.refuelModule));
    this.logikomFacadeProvider = new LogikomFacadeProvider(builder.appComponent);
    this.socketFacadeProvider = new SocketFacadeProvider(builder.appComponent);
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    // The same localStorageProvider instance feeds both the interactor and the presenter, but it
    // is not cached, so each get() asks AppComponent again.
    this.socketInteractorProvider =
        DoubleCheck.provider(
            RefuelModule_SocketInteractorFactory.create(
                builder.refuelModule,
                logikomFacadeProvider,
                socketFacadeProvider,
                localStorageProvider));
    this.appEventsProvider = new AppEventsProvider(builder.appComponent);
    this.refuelPresenterProvider =
        DoubleCheck.provider(
            RefuelModule_RefuelPresenterFactory.create(
                builder.refuelModule,
                provideView$driver838_2_13_0_1357_prodReleaseProvider,
                socketInteractorProvider,
                localStorageProvider,
                appEventsProvider));
    // Assigned last because nothing inside initialize reads this field; only inject uses it.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(RefuelActivity activity) {
    injectRefuelActivity(activity);
  }

  private RefuelActivity injectRefuelActivity(RefuelActivity instance) {
    // The presenter is resolved first, which on the first call also builds the view and socket
    // interactor; local storage is then read straight from the parent rather than through
    // localStorageProvider.
    RefuelActivity_MembersInjector.injectPresenter(instance, refuelPresenterProvider.get());
    RefuelActivity_MembersInjector.injectLocalStorage(
        instance,
        checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private RefuelModule refuelModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails fast with IllegalStateException naming the missing type by canonical name; the module
     * is checked first, so if both are missing the message names RefuelModule.
     */
    public RefuelComponent build() {
      if (refuelModule == null) {
        throw new IllegalStateException(RefuelModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRefuelComponent(this);
    }

    public Builder refuelModule(RefuelModule refuelModule) {
      // checkNotNull throws NullPointerException right away, so build() only ever sees a module
      // that was never set, not one set to null.
      this.refuelModule = checkNotNull(refuelModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the parent's logikomFacade() to a Provider with no caching of its own; the DoubleCheck
   * around the interactor limits how often it is called.
   */
  private static class LogikomFacadeProvider implements Provider<LogikomNetworkFacadeImpl> {
    private final AppComponent appComponent;

    LogikomFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LogikomNetworkFacadeImpl get() {
      // A null from the parent becomes a NullPointerException carrying this message instead of a
      // null dependency.
      return checkNotNull(appComponent.logikomFacade(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SocketFacadeProvider implements Provider<SocketFacadeImpl> {
    private final AppComponent appComponent;

    SocketFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SocketFacadeImpl get() {
      return checkNotNull(appComponent.socketFacade(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
    private final AppComponent appComponent;

    LocalStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStorageImpl get() {
      return checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppEventsProvider implements Provider<AppEvents> {
    private final AppComponent appComponent;

    AppEventsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppEvents get() {
      return checkNotNull(appComponent.appEvents(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
