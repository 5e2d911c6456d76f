/*
 * Supplies a FinishWashingFragment with a FinishWashingPresenter built from a FinishWashingModule
 * and an AppComponent. The Builder collects both and refuses to build without either, the
 * constructor wires the providers through initialize, and inject then assigns the presenter. The
 * presenter, its view and the SocketInteractor are cached per component by DoubleCheck. Four
 * wrapper classes forward to AppComponent for the Logikom facade, socket facade, local storage and
 * app events, and they check each result against null on every call.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;
import valvatra.data.internal.LogikomNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.di.modules.FinishWashingModule;
import valvatra.mirandakotlin.di.modules.FinishWashingModule_SocketInteractorFactory;
import valvatra.mirandakotlin.di.modules.FinishWashingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.FinishWashingModule_WashingPresenterFactory;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.FinishWashingFragment;
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.FinishWashingFragment_MembersInjector;
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.FinishWashingPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.FinishWashingView;

public final class DaggerFinishWashingComponent implements FinishWashingComponent {
  private AppEventsProvider appEventsProvider;

  private Provider<SocketInteractor> socketInteractorProvider;

  /**
   * Used twice, by the socket interactor factory and by the presenter factory, so both receive
   * whatever AppComponent.localStorage returns when they ask.
   */
  private LocalStorageProvider localStorageProvider;

  private LogikomFacadeProvider logikomFacadeProvider;

  private Provider<FinishWashingPresenter> washingPresenterProvider;

  private SocketFacadeProvider socketFacadeProvider;

  private Provider<FinishWashingView> provideView$driver838_2_13_0_1357_prodReleaseProvider;

  private DaggerFinishWashingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order because each factory keeps references to the
   * providers passed in. The view and the three AppComponent wrappers come first, then
   * socketInteractorProvider, and the presenter last.
   */
  private void initialize(final Builder builder) {
    this.provideView$driver838_2_13_0_1357_prodReleaseProvider =
        DoubleCheck.provider(FinishWashingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory.create(builder.finishWashingModule));
    this.logikomFacadeProvider = new LogikomFacadeProvider(builder.appComponent);
    this.socketFacadeProvider = new SocketFacadeProvider(builder.appComponent);
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    // The interactor factory takes the three AppComponent wrappers assigned just above;
    // DoubleCheck makes the resulting SocketInteractor a single instance shared with the
    // presenter.
    this.socketInteractorProvider =
        DoubleCheck.provider(FinishWashingModule_SocketInteractorFactory.create(builder.finishWashingModule, logikomFacadeProvider, socketFacadeProvider, localStorageProvider));
    // Assigned after the interactor because only the presenter factory uses it.
    this.appEventsProvider = new AppEventsProvider(builder.appComponent);
    // The presenter depends on four providers: two are cached (view and interactor) and two (local
    // storage and app events) forward to AppComponent on each call.
    this.washingPresenterProvider = DoubleCheck.provider(FinishWashingModule_WashingPresenterFactory.create(builder.finishWashingModule, provideView$driver838_2_13_0_1357_prodReleaseProvider, socketInteractorProvider, localStorageProvider, appEventsProvider));
  }

  @Override
  public void inject(FinishWashingFragment fragment) {
    injectFinishWashingFragment(fragment);
  }

  private FinishWashingFragment injectFinishWashingFragment(FinishWashingFragment instance) {
    // Because washingPresenterProvider caches, re-creating the fragment and injecting it through
    // the same component reuses the old presenter; getting a fresh presenter needs a new component
    // from builder().
    FinishWashingFragment_MembersInjector.injectPresenter(instance, washingPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private FinishWashingModule finishWashingModule;

    private AppComponent appComponent;

    /**
     * Private, so instances come only from builder().
     */
    private Builder() {
    }

    /**
     * Fails with an IllegalStateException if either setter was never called; the setters already
     * reject null, so these checks only catch omissions.
     */
    public FinishWashingComponent build() {
      if (finishWashingModule == null) {
        throw new IllegalStateException(FinishWashingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFinishWashingComponent(this);
    }

    public Builder finishWashingModule(FinishWashingModule finishWashingModule) {
      this.finishWashingModule = Preconditions.checkNotNull(finishWashingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get asks AppComponent.logikomFacade afresh with no caching here, and a null result
   * becomes a NullPointerException carrying the message below.
   */
  private static class LogikomFacadeProvider implements Provider<LogikomNetworkFacadeImpl> {
    private final AppComponent appComponent;

    LogikomFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LogikomNetworkFacadeImpl get() {
      return Preconditions.checkNotNull(appComponent.logikomFacade(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SocketFacadeProvider implements Provider<SocketFacadeImpl> {
    private final AppComponent appComponent;

    SocketFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SocketFacadeImpl get() {
      return Preconditions.checkNotNull(appComponent.socketFacade(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding pattern for local storage; this nested class belongs to this component only
   * and is separate from the classes of the same name in the other components.
   */
  private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
    private final AppComponent appComponent;

    LocalStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStorageImpl get() {
      return Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to AppComponent.appEvents on every get, so the presenter sees whatever AppEvents
   * object AppComponent returns.
   */
  private static class AppEventsProvider implements Provider<AppEvents> {
    private final AppComponent appComponent;

    AppEventsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppEvents get() {
      return Preconditions.checkNotNull(appComponent.appEvents(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
