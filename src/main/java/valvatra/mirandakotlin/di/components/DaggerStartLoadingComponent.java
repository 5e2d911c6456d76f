/*
 * Builds the object graph for StartLoadingWorkFragment from a StartLoadingModule and an
 * AppComponent. The Builder collects both inputs, and build() refuses to go on without either.
 * initialize() then chains factories so the module's view and socket interactor, plus app-level
 * objects pulled from AppComponent, feed the presenter factory. The view, interactor and presenter
 * are wrapped in DoubleCheck, so each is created at most once per component and shared by every
 * inject call on it. inject() writes the presenter and a local storage instance into the fragment.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;
import valvatra.data.internal.LogikomNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.di.modules.StartLoadingModule;
import valvatra.mirandakotlin.di.modules.StartLoadingModule_SocketInteractorFactory;
import valvatra.mirandakotlin.di.modules.StartLoadingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.StartLoadingModule_RequestRestPresenterFactory;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.startshift.StartLoadingPresenter;
import valvatra.mirandakotlin.ui.logikom.startshift.StartLoadingView;
import valvatra.mirandakotlin.ui.logikom.startshift.StartLoadingWorkFragment;
import valvatra.mirandakotlin.ui.logikom.startshift.StartLoadingWorkFragment_MembersInjector;

/**
 * Only Builder.build() can create an instance, because the constructor is private, so both inputs
 * are already checked when initialize() runs.
 */
public final class DaggerStartLoadingComponent implements StartLoadingComponent {
    /**
     * Read only by inject(). It is set at the end of initialize(), which is early enough because
     * inject() cannot be called before the constructor returns.
     */
    private AppComponent appComponent;

    private LogikomFacadeProvider logikomFacadeProvider;

    private SocketFacadeProvider socketFacadeProvider;

    private LocalStorageProvider localStorageProvider;

    private Provider<SocketInteractor> socketInteractorProvider;

    private AppEventsProvider appEventsProvider;

    private Provider<StartLoadingView> viewProvider;

    private Provider<StartLoadingPresenter> requestRestPresenterProvider;

    private DaggerStartLoadingComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // DoubleCheck memoizes the module's view: the first get() asks the module, and every later
        // get() returns that same view.
        this.viewProvider = DoubleCheck
            .provider(
                StartLoadingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory
                    .create(builder.startLoadingModule));

        // These adapters hold just the AppComponent reference and look the object up again on each
        // get(), so nothing is read from the app graph here.
        this.logikomFacadeProvider = new LogikomFacadeProvider(builder.appComponent);

        this.socketFacadeProvider = new SocketFacadeProvider(builder.appComponent);

        this.localStorageProvider = new LocalStorageProvider(builder.appComponent);

        // Must come after the three adapters above, because their fields are read as arguments
        // here; creating the interactor earlier would hand null to its factory.
        this.socketInteractorProvider = DoubleCheck
            .provider(
                StartLoadingModule_SocketInteractorFactory
                    .create(
                        builder.startLoadingModule,
                        logikomFacadeProvider,
                        socketFacadeProvider,
                        localStorageProvider));

        this.appEventsProvider = new AppEventsProvider(builder.appComponent);

        // Needs viewProvider, socketInteractorProvider, localStorageProvider and appEventsProvider,
        // so it has to stay last among the providers.
        this.requestRestPresenterProvider = DoubleCheck
            .provider(
                StartLoadingModule_RequestRestPresenterFactory
                    .create(
                        builder.startLoadingModule,
                        viewProvider,
                        socketInteractorProvider,
                        localStorageProvider,
                        appEventsProvider));

        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(StartLoadingWorkFragment fragment) {
        injectStartLoadingWorkFragment(fragment);
    }

    private StartLoadingWorkFragment injectStartLoadingWorkFragment(
        StartLoadingWorkFragment instance) {
        // The first get() builds the presenter through its DoubleCheck; any later injection from
        // this component, even into another fragment, receives the same presenter.
        StartLoadingWorkFragment_MembersInjector
            .injectPresenter(instance, requestRestPresenterProvider.get());
        // Local storage comes straight from AppComponent on each injection instead of through
        // localStorageProvider; a null result throws NullPointerException with the message shown.
        StartLoadingWorkFragment_MembersInjector
            .injectLocalStorage(
                instance,
                Preconditions
                    .checkNotNull(
                        appComponent.localStorage(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Collects the two required inputs. Each setter rejects null at once, and build() throws an
     * IllegalStateException naming whichever input is still unset, checking the module before the
     * AppComponent.
     */
    public static final class Builder {
        private StartLoadingModule startLoadingModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public StartLoadingComponent build() {
            if (startLoadingModule == null) {
                throw new IllegalStateException(
                    StartLoadingModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(
                    AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerStartLoadingComponent(this);
        }

        public Builder startLoadingModule(StartLoadingModule startLoadingModule) {
            this.startLoadingModule = Preconditions.checkNotNull(startLoadingModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts AppComponent.logikomFacade() to the Provider type the module factories take. It
     * caches nothing, so each get() calls the component again, and a null result throws
     * NullPointerException.
     */
    private static class LogikomFacadeProvider implements Provider<LogikomNetworkFacadeImpl> {
        private final AppComponent appComponent;

        LogikomFacadeProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LogikomNetworkFacadeImpl get() {
            return Preconditions
                .checkNotNull(
                    appComponent.logikomFacade(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter shape as LogikomFacadeProvider, for AppComponent.socketFacade().
     */
    private static class SocketFacadeProvider implements Provider<SocketFacadeImpl> {
        private final AppComponent appComponent;

        SocketFacadeProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SocketFacadeImpl get() {
            return Preconditions
                .checkNotNull(
                    appComponent.socketFacade(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter for AppComponent.localStorage(), shared by the interactor and presenter factories,
     * while inject() calls the component method directly.
     */
    private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
        private final AppComponent appComponent;

        LocalStorageProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LocalStorageImpl get() {
            return Preconditions
                .checkNotNull(
                    appComponent.localStorage(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter for AppComponent.appEvents(), used only by the presenter factory.
     */
    private static class AppEventsProvider implements Provider<AppEvents> {
        private final AppComponent appComponent;

        AppEventsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppEvents get() {
            return Preconditions
                .checkNotNull(
                    appComponent.appEvents(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
