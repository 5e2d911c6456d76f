/*
 * Wires the dependencies of FinishLoadingFragment. The Builder takes a FinishLoadingModule and an
 * AppComponent, the constructor builds every provider once, and inject() gives the fragment its
 * presenter and local storage. Each AppComponent-backed provider asks the AppComponent for its
 * value on every get() and rejects null. The view, SocketInteractor and presenter providers are
 * wrapped in DoubleCheck, so each is made on first use and then reused for the life of this
 * component. The presenter draws on the view, the interactor, local storage and app events, and
 * the interactor draws on the network facade, socket facade and local storage.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;
import valvatra.data.internal.LogikomNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.di.modules.FinishLoadingModule;
import valvatra.mirandakotlin.di.modules.FinishLoadingModule_SocketInteractorFactory;
import valvatra.mirandakotlin.di.modules.FinishLoadingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.FinishLoadingModule_RequestRestPresenterFactory;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishLoadingFragment;
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishLoadingFragment_MembersInjector;
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishLoadingPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishLoadingView;

/**
 * Cached objects live in instance fields, so two components built from the same AppComponent each
 * get their own view, interactor and presenter.
 */
public final class DaggerFinishLoadingComponent implements FinishLoadingComponent {
  private Provider<FinishLoadingView> provideView$driver838_2_13_0_1357_prodReleaseProvider;

  private LogikomFacadeProvider logikomFacadeProvider;

  private SocketFacadeProvider socketFacadeProvider;

  private LocalStorageProvider localStorageProvider;

  private Provider<SocketInteractor> socketInteractorProvider;

  private AppEventsProvider appEventsProvider;

  private Provider<FinishLoadingPresenter> requestRestPresenterProvider;

  private AppComponent appComponent;

  /**
   * Private so that instances only come from Builder.build(), which has already rejected a missing
   * module or AppComponent.
   */
  private DaggerFinishLoadingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory receives the provider fields as they are when it is
   * created. A provider must be assigned before any factory that takes it: moving the interactor
   * step above the three facade lines would pass it null fields.
   */
  private void initialize(final Builder builder) {

    this.provideView$driver838_2_13_0_1357_prodReleaseProvider =
        DoubleCheck.provider(
            FinishLoadingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.finishLoadingModule));

    this.logikomFacadeProvider = new LogikomFacadeProvider(builder.appComponent);

    this.socketFacadeProvider = new SocketFacadeProvider(builder.appComponent);

    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);

    this.socketInteractorProvider =
        DoubleCheck.provider(
            FinishLoadingModule_SocketInteractorFactory.create(
                builder.finishLoadingModule,
                logikomFacadeProvider,
                socketFacadeProvider,
                localStorageProvider));

    this.appEventsProvider = new AppEventsProvider(builder.appComponent);

    // Wrapped in DoubleCheck, so every get() on this component returns the one presenter made on
    // the first call.
    this.requestRestPresenterProvider =
        DoubleCheck.provider(
            FinishLoadingModule_RequestRestPresenterFactory.create(
                builder.finishLoadingModule,
                provideView$driver838_2_13_0_1357_prodReleaseProvider,
                socketInteractorProvider,
                localStorageProvider,
                appEventsProvider));

    // Kept only for inject(), which reads local storage straight from the AppComponent rather than
    // through localStorageProvider.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(FinishLoadingFragment fragment) {
    injectFinishLoadingFragment(fragment);
  }

  private FinishLoadingFragment injectFinishLoadingFragment(FinishLoadingFragment instance) {
    // Repeated inject calls on this component all receive the same presenter instance, because
    // requestRestPresenterProvider caches it.
    FinishLoadingFragment_MembersInjector.injectPresenter(instance, requestRestPresenterProvider.get());
    // Throws a NullPointerException carrying this message if the AppComponent returns null
    // storage.
    FinishLoadingFragment_MembersInjector.injectLocalStorage(instance, Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private FinishLoadingModule finishLoadingModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Neither input has a default. A missing module or AppComponent fails here with an
     * IllegalStateException naming its class, rather than later inside a factory.
     */
    public FinishLoadingComponent build() {
      if (finishLoadingModule == null) {
        throw new IllegalStateException(FinishLoadingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFinishLoadingComponent(this);
    }

    /**
     * checkNotNull rejects null at once, and a second call replaces the earlier module.
     */
    public Builder finishLoadingModule(FinishLoadingModule finishLoadingModule) {
      this.finishLoadingModule = Preconditions.checkNotNull(finishLoadingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.logikomFacade() to a Provider without caching: each get() asks the
   * AppComponent again and throws if it returns null. The three classes below follow the same
   * pattern for the socket facade, local storage and app events.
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
