/*
 * Wires the dependencies of FinishReportActivity. A Builder gathers a FinishReportModule and an
 * AppComponent, the constructor sets up all providers once, and inject() gives the activity its
 * presenter and the app-wide AppEvents. Values that come from the AppComponent are fetched again
 * on each get() and must not be null. The view, SocketInteractor and FinishReportPresenter are
 * held behind DoubleCheck, so each is built on first request and then reused by this component.
 * The presenter is assembled from the view, the interactor, local storage and app events.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;
import valvatra.data.internal.LogikomNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.di.modules.FinishReportModule;
import valvatra.mirandakotlin.di.modules.FinishReportModule_SocketInteractorFactory;
import valvatra.mirandakotlin.di.modules.FinishReportModule_FinishReportProviderFactory;
import valvatra.mirandakotlin.di.modules.FinishReportModule_ViewFactory;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishReportActivity;
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishReportActivity_MembersInjector;
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishReportPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishReportView;

/**
 * Each component instance keeps its own cached view, interactor and presenter; nothing is shared
 * between two components built from one AppComponent.
 */
public final class DaggerFinishReportComponent implements FinishReportComponent {
  private Provider<FinishReportView> viewProvider;

  private LogikomFacadeProvider logikomFacadeProvider;

  private SocketFacadeProvider socketFacadeProvider;

  private LocalStorageProvider localStorageProvider;

  private Provider<SocketInteractor> socketInteractorProvider;

  private AppEventsProvider appEventsProvider;

  private Provider<FinishReportPresenter> finishReportProvider;

  private AppComponent appComponent;

  /**
   * Reachable only through Builder.build(), so both inputs are known to be non-null here.
   */
  private DaggerFinishReportComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Steps follow dependency order. viewProvider and the three facade providers must exist before
   * the factories that receive them, because a field that is still null when a factory is created
   * stays null inside it.
   */
  private void initialize(final Builder builder) {

    this.viewProvider =
        DoubleCheck.provider(FinishReportModule_ViewFactory.create(builder.finishReportModule));

    this.logikomFacadeProvider = new LogikomFacadeProvider(builder.appComponent);

    this.socketFacadeProvider = new SocketFacadeProvider(builder.appComponent);

    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);

    // Cached per component; the presenter receives this one interactor.
    this.socketInteractorProvider =
        DoubleCheck.provider(
            FinishReportModule_SocketInteractorFactory.create(
                builder.finishReportModule,
                logikomFacadeProvider,
                socketFacadeProvider,
                localStorageProvider));

    this.appEventsProvider = new AppEventsProvider(builder.appComponent);

    // Mixes cached providers (view, interactor) with pass-through ones (storage, events) that
    // query the AppComponent.
    this.finishReportProvider =
        DoubleCheck.provider(
            FinishReportModule_FinishReportProviderFactory.create(
                builder.finishReportModule,
                viewProvider,
                socketInteractorProvider,
                localStorageProvider,
                appEventsProvider));

    // Stored last and used only by inject() to fetch AppEvents.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(FinishReportActivity activity) {
    injectFinishReportActivity(activity);
  }

  private FinishReportActivity injectFinishReportActivity(FinishReportActivity instance) {
    // The activity gets the single cached presenter, and injecting another activity through the
    // same component hands it that same instance.
    FinishReportActivity_MembersInjector.injectPresenter(instance, finishReportProvider.get());
    // AppEvents is read directly from the AppComponent on every inject call; a null result throws
    // NullPointerException with this message.
    FinishReportActivity_MembersInjector.injectAppEvents(instance, Preconditions.checkNotNull(appComponent.appEvents(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private FinishReportModule finishReportModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required and there is no fallback module. build() checks the module before
     * the AppComponent and throws IllegalStateException naming the first one missing.
     */
    public FinishReportComponent build() {
      if (finishReportModule == null) {
        throw new IllegalStateException(FinishReportModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFinishReportComponent(this);
    }

    /**
     * checkNotNull makes a null argument fail at this call; calling again overwrites the stored
     * module.
     */
    public Builder finishReportModule(FinishReportModule finishReportModule) {
      this.finishReportModule = Preconditions.checkNotNull(finishReportModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Pass-through provider: each get() calls AppComponent.logikomFacade() anew and throws on null.
   * The socket facade, local storage and app events providers below behave the same way.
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
