/*
 * Wires an ExpenseActivity from an ExpenseModule and an AppComponent. initialize builds three
 * cached providers: the module's ExpenseView, a SocketInteractor made from the Logikom facade,
 * socket facade and local storage, and an ExpensePresenter that takes the view, that interactor,
 * local storage and AppEvents. The AppComponent-backed providers fetch their value on each get()
 * and throw on null. inject gives the activity its presenter first, then local storage read
 * straight from the AppComponent.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;
import valvatra.data.internal.LogikomNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.di.modules.ExpenseModule;
import valvatra.mirandakotlin.di.modules.ExpenseModule_SocketInteractorFactory;
import valvatra.mirandakotlin.di.modules.ExpenseModule_ExpensePresenterFactory;
import valvatra.mirandakotlin.di.modules.ExpenseModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.expense.ExpenseActivity;
import valvatra.mirandakotlin.ui.logikom.dashboard.expense.ExpenseActivity_MembersInjector;
import valvatra.mirandakotlin.ui.logikom.dashboard.expense.ExpensePresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.expense.ExpenseView;

public final class DaggerExpenseComponent implements ExpenseComponent {
  private AppEventsProvider appEventsProvider;

  /**
   * Named after the ExpenseModule factory it wraps; it is cached, so the presenter on this
   * component always sees one ExpenseView.
   */
  private Provider<ExpenseView> provideView$driver838_2_13_0_1357_prodReleaseProvider;

  private AppComponent appComponent;

  private LogikomFacadeProvider logikomFacadeProvider;

  private SocketFacadeProvider socketFacadeProvider;

  private LocalStorageProvider localStorageProvider;

  /**
   * Cached through DoubleCheck, so the presenter and any later get() on this component share a
   * single SocketInteractor.
   */
  private Provider<SocketInteractor> socketInteractorProvider;

  private Provider<ExpensePresenter> expensePresenterProvider;

  private DaggerExpenseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned before the factories that take them, because create stores the provider
   * objects it receives. appComponent is assigned last; that is enough because only inject reads
   * the field, and inject cannot run before the constructor returns.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideView$driver838_2_13_0_1357_prodReleaseProvider =
        DoubleCheck.provider(
            ExpenseModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory.create(
                builder.expenseModule));
    this.logikomFacadeProvider = new LogikomFacadeProvider(builder.appComponent);
    this.socketFacadeProvider = new SocketFacadeProvider(builder.appComponent);
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    this.socketInteractorProvider =
        DoubleCheck.provider(
            ExpenseModule_SocketInteractorFactory.create(
                builder.expenseModule,
                logikomFacadeProvider,
                socketFacadeProvider,
                localStorageProvider));
    this.appEventsProvider = new AppEventsProvider(builder.appComponent);
    this.expensePresenterProvider =
        DoubleCheck.provider(
            ExpenseModule_ExpensePresenterFactory.create(
                builder.expenseModule,
                provideView$driver838_2_13_0_1357_prodReleaseProvider,
                socketInteractorProvider,
                localStorageProvider,
                appEventsProvider));
    this.appComponent = builder.appComponent;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void inject(ExpenseActivity activity) {
    injectExpenseActivity(activity);
  }

  @SuppressWarnings("unchecked")
  private ExpenseActivity injectExpenseActivity(ExpenseActivity instance) {
    // The first get() builds the view, the interactor and the presenter through ExpenseModule, and
    // a second inject on this component reuses all three. A null from appComponent.localStorage()
    // in the next step throws NullPointerException after the presenter is already set.
    ExpenseActivity_MembersInjector.injectPresenter(instance, expensePresenterProvider.get());
    ExpenseActivity_MembersInjector.injectLocalStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each nested provider holds the AppComponent and calls one of its getters on every get(). When
   * the getter returns null it throws NullPointerException with the shared message.
   */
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

  private static class LogikomFacadeProvider implements Provider<LogikomNetworkFacadeImpl> {
    private final AppComponent appComponent;

    LogikomFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LogikomNetworkFacadeImpl get() {
      return Preconditions.checkNotNull(
          appComponent.logikomFacade(),
          "Cannot return null from a non-@Nullable component method");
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
          appComponent.socketFacade(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both inputs are required, and ExpenseModule gets no default instance. build() checks the
   * module first, so when both are missing the IllegalStateException names ExpenseModule.
   */
  public static final class Builder {
    private ExpenseModule expenseModule;

    private AppComponent appComponent;

    private Builder() {}

    public ExpenseComponent build() {
      if (expenseModule == null) {
        throw new IllegalStateException(ExpenseModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerExpenseComponent(this);
    }

    public Builder expenseModule(ExpenseModule expenseModule) {
      this.expenseModule = Preconditions.checkNotNull(expenseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
