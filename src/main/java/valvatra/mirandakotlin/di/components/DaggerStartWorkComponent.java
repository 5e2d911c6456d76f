/*
 * Assembles the objects for the start-work screen and injects them into StartWorkActivity. The
 * Builder requires a StartWorkModule and an AppComponent, and initialize turns them into a graph
 * of providers. App-wide objects (the network and socket facades, local storage, app events, the
 * payment facade) come from AppComponent through small adapter providers that ask it again on
 * every get. The module-built view, socket interactor, payment interactor and presenter are
 * wrapped in DoubleCheck, so each is created at most once per component instance and then shared.
 * inject hands the activity its local storage, presenter and shared preferences.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;
import valvatra.data.UtaxPaymentFacadeImpl;
import valvatra.data.internal.LogikomNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.core.interactors.utax.PaymentInteractor;
import valvatra.mirandakotlin.di.modules.StartWorkModule;
import valvatra.mirandakotlin.di.modules.StartWorkModule_SocketInteractorFactory;
import valvatra.mirandakotlin.di.modules.StartWorkModule_PaymentInteractorFactory;
import valvatra.mirandakotlin.di.modules.StartWorkModule_StartWorkProviderFactory;
import valvatra.mirandakotlin.di.modules.StartWorkModule_WorkViewFactory;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.startshift.StartWorkActivity;
import valvatra.mirandakotlin.ui.logikom.startshift.StartWorkActivity_MembersInjector;
import valvatra.mirandakotlin.ui.logikom.startshift.StartWorkPresenter;
import valvatra.mirandakotlin.ui.logikom.startshift.StartWorkView;

public final class DaggerStartWorkComponent implements StartWorkComponent {
  /**
   * Read only by injectStartWorkActivity for its direct localStorage and sharedPreferences
   * lookups; the adapter providers keep their own reference to the same AppComponent.
   */
  private AppComponent appComponent;

  /**
   * DoubleCheck-wrapped, so the module's view is built on the first get and the same instance is
   * returned afterwards.
   */
  private Provider<StartWorkView> workViewProvider;

  /**
   * Adapter providers like this one do no caching; every get goes back to AppComponent.
   */
  private LogikomFacadeProvider logikomFacadeProvider;

  private SocketFacadeProvider socketFacadeProvider;

  private LocalStorageProvider localStorageProvider;

  private Provider<SocketInteractor> socketInteractorProvider;

  private AppEventsProvider appEventsProvider;

  private PaymentFacadeProvider paymentFacadeProvider;

  private Provider<PaymentInteractor> paymentInteractorProvider;

  private Provider<StartWorkPresenter> startWorkProvider;

  /**
   * Private, so an instance exists only after Builder.build has checked that both the module and
   * AppComponent are set.
   */
  private DaggerStartWorkComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.workViewProvider =
        DoubleCheck.provider(StartWorkModule_WorkViewFactory.create(builder.startWorkModule));
    // Every adapter wraps the same builder.appComponent; a get on any of them throws
    // NullPointerException if the AppComponent method returns null.
    this.logikomFacadeProvider = new LogikomFacadeProvider(builder.appComponent);
    this.socketFacadeProvider = new SocketFacadeProvider(builder.appComponent);
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    // The three dependency providers are only read when the cached interactor is first requested,
    // which happens through startWorkProvider during injection.
    this.socketInteractorProvider =
        DoubleCheck.provider(
            StartWorkModule_SocketInteractorFactory.create(
                builder.startWorkModule,
                logikomFacadeProvider,
                socketFacadeProvider,
                localStorageProvider));
    this.appEventsProvider = new AppEventsProvider(builder.appComponent);
    this.paymentFacadeProvider = new PaymentFacadeProvider(builder.appComponent);
    // Shares localStorageProvider with the socket interactor, but that adapter is uncached, so
    // each interactor gets whatever AppComponent returns at its own creation.
    this.paymentInteractorProvider =
        DoubleCheck.provider(
            StartWorkModule_PaymentInteractorFactory.create(
                builder.startWorkModule, paymentFacadeProvider, localStorageProvider));
    // The factory receives the current values of these fields, so every provider it takes must
    // already be assigned above; moving this statement earlier would hand it null providers.
    this.startWorkProvider =
        DoubleCheck.provider(
            StartWorkModule_StartWorkProviderFactory.create(
                builder.startWorkModule,
                workViewProvider,
                socketInteractorProvider,
                localStorageProvider,
                appEventsProvider,
                paymentInteractorProvider));
  }

  @Override
  public void inject(StartWorkActivity activity) {
    injectStartWorkActivity(activity);
  }

  /**
   * The first call creates the cached presenter and, through it, the view and both interactors;
   * injecting a second activity with the same component gives it that same presenter instance.
   */
  private StartWorkActivity injectStartWorkActivity(StartWorkActivity instance) {
    // Goes straight to AppComponent rather than through localStorageProvider; a null result throws
    // NullPointerException with the given message before the presenter is touched.
    StartWorkActivity_MembersInjector.injectLocalStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"));
    StartWorkActivity_MembersInjector.injectPresenter(instance, startWorkProvider.get());
    StartWorkActivity_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            appComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Both setters must be called before build; each setter rejects null at once, and build rejects
   * a value that was never set.
   */
  public static final class Builder {
    private StartWorkModule startWorkModule;

    private AppComponent appComponent;

    private Builder() {}

    public StartWorkComponent build() {
      if (startWorkModule == null) {
        // The message carries the module's canonical class name followed by " must be set".
        throw new IllegalStateException(StartWorkModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStartWorkComponent(this);
    }

    public Builder startWorkModule(StartWorkModule startWorkModule) {
      this.startWorkModule = Preconditions.checkNotNull(startWorkModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Like the four adapter classes after it, this exposes one AppComponent accessor as a Provider
   * so that module factories can take it as a dependency.
   */
  private static class LogikomFacadeProvider implements Provider<LogikomNetworkFacadeImpl> {
    private final AppComponent appComponent;

    LogikomFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LogikomNetworkFacadeImpl get() {
      return Preconditions.checkNotNull(
          appComponent.logikomFacade(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SocketFacadeProvider implements Provider<SocketFacadeImpl> {
    private final AppComponent appComponent;

    SocketFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SocketFacadeImpl get() {
      return Preconditions.checkNotNull(
          appComponent.socketFacade(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
    private final AppComponent appComponent;

    LocalStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStorageImpl get() {
      return Preconditions.checkNotNull(
          appComponent.localStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppEventsProvider implements Provider<AppEvents> {
    private final AppComponent appComponent;

    AppEventsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppEvents get() {
      return Preconditions.checkNotNull(
          appComponent.appEvents(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the payment interactor's factory, together with localStorageProvider.
   */
  private static class PaymentFacadeProvider implements Provider<UtaxPaymentFacadeImpl> {
    private final AppComponent appComponent;

    PaymentFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UtaxPaymentFacadeImpl get() {
      return Preconditions.checkNotNull(
          appComponent.paymentFacade(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
