/*
 * Wires up RestActivity: the Builder takes a RestModule and an AppComponent, both required, and
 * the constructor links every provider once without creating any objects. App-wide services
 * (Logikom facade, socket facade, local storage, app events) come from small adapters that ask
 * AppComponent again on every get(). The view, the socket interactor and the presenter are cached
 * per component with DoubleCheck. inject() asks for the presenter, which on first use builds the
 * view and interactor and then sets it on the activity.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;
import valvatra.data.internal.LogikomNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.di.modules.RestModule;
import valvatra.mirandakotlin.di.modules.RestModule_SocketInteractorFactory;
import valvatra.mirandakotlin.di.modules.RestModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.RestModule_WashingPresenterFactory;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.RestActivity;
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.RestActivity_MembersInjector;
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.RestPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.RestView;

@SuppressWarnings("unchecked")
public final class DaggerRestComponent implements RestComponent {
    /**
     * Wrapped in DoubleCheck, so the RestModule view factory runs at most once per component and
     * every consumer of the view gets the same RestView.
     */
    private Provider<RestView> provideViewProvider;
    /**
     * These adapter fields cache nothing; whether callers share one facade or storage instance
     * depends entirely on what AppComponent returns.
     */
    private LogikomFacadeProvider logikomFacadeProvider;
    private SocketFacadeProvider socketFacadeProvider;
    private LocalStorageProvider localStorageProvider;
    private Provider<SocketInteractor> socketInteractorProvider;
    private AppEventsProvider appEventsProvider;
    private Provider<RestPresenter> washingPresenterProvider;

    private DaggerRestComponent(Builder builder) {

        initialize(builder);

    }

    /**
     * Providers must be assigned before the factories that take them, because each factory
     * receives the provider object at creation and a field not yet assigned is still null. The
     * socket interactor needs the three AppComponent adapters, and the presenter needs the view
     * and the interactor.
     */
    private void initialize(final Builder builder) {

        this.provideViewProvider = DoubleCheck.provider(
                RestModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory.create(builder.restModule));
        this.logikomFacadeProvider = new LogikomFacadeProvider(builder.appComponent);
        this.socketFacadeProvider = new SocketFacadeProvider(builder.appComponent);
        this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
        this.socketInteractorProvider = DoubleCheck.provider(RestModule_SocketInteractorFactory.create(builder.restModule,
                logikomFacadeProvider, socketFacadeProvider, localStorageProvider));
        this.appEventsProvider = new AppEventsProvider(builder.appComponent);
        // Local storage reaches the presenter both directly and through the socket interactor.
        this.washingPresenterProvider = DoubleCheck.provider(RestModule_WashingPresenterFactory.create(builder.restModule,
                provideViewProvider,
                socketInteractorProvider,
                localStorageProvider,
                appEventsProvider));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(RestActivity activity) {
        injectRestActivity(activity);
    }

    private RestActivity injectRestActivity(RestActivity instance) {
        // The presenter provider is cached, so injecting two activities through one component
        // gives both the same RestPresenter and view; a fresh presenter needs a new component.
        RestActivity_MembersInjector.injectPresenter(instance, washingPresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private RestModule restModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A missing module or AppComponent fails here with IllegalStateException naming the class,
         * rather than with a NullPointerException later inside initialize().
         */
        public RestComponent build() {
            if (restModule == null) {
                throw new IllegalStateException(RestModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerRestComponent(this);
        }

        public Builder restModule(RestModule restModule) {
            // A null argument throws NullPointerException at once, so build() only sees null when
            // the setter was never called.
            this.restModule = Preconditions.checkNotNull(restModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Defers to AppComponent.logikomFacade() on each get() and caches nothing.
     */
    private static class LogikomFacadeProvider implements Provider<LogikomNetworkFacadeImpl> {
        private final AppComponent appComponent;

        LogikomFacadeProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LogikomNetworkFacadeImpl get() {
            // A null from AppComponent throws NullPointerException with this message when the
            // interactor is first built, not when build() runs.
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
