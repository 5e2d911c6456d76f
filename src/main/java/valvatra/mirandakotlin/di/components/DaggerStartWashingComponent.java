/*
 * Builds the object graph for StartWashingFragment from a StartWashingModule and an AppComponent.
 * The Builder checks that both were supplied. initialize() then creates, in dependency order, the
 * cached view, four adapters that read app-level objects from AppComponent, the cached socket
 * interactor and finally the cached washing presenter. Because of DoubleCheck each of those three
 * objects exists at most once per component, so calling inject() repeatedly hands out the same
 * presenter. The fragment receives only its presenter.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.SocketFacadeImpl;
import valvatra.data.internal.LogikomNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.di.modules.StartWashingModule;
import valvatra.mirandakotlin.di.modules.StartWashingModule_SocketInteractorFactory;
import valvatra.mirandakotlin.di.modules.StartWashingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.di.modules.StartWashingModule_WashingPresenterFactory;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.StartWashingFragment;
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.StartWashingFragment_MembersInjector;
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.StartWashingPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.StartWashingView;

/**
 * Constructed only by Builder.build(), since the constructor is private; the cached objects are
 * held in this instance's provider fields.
 */
public final class DaggerStartWashingComponent implements StartWashingComponent {
    private Provider<StartWashingView> viewProvider;

    private LogikomFacadeProvider logikomFacadeProvider;

    private SocketFacadeProvider socketFacadeProvider;

    private LocalStorageProvider localStorageProvider;

    private Provider<SocketInteractor> socketInteractorProvider;

    private AppEventsProvider appEventsProvider;

    private Provider<StartWashingPresenter> washingPresenterProvider;

    private DaggerStartWashingComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // DoubleCheck ensures the module is asked for the view once; later gets return the cached
        // instance.
        this.viewProvider = DoubleCheck
            .provider(
                StartWashingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory
                    .create(builder.startWashingModule));

        // The adapters keep only the AppComponent reference; lookups happen inside each get(), not
        // during initialization.
        this.logikomFacadeProvider = new LogikomFacadeProvider(builder.appComponent);

        this.socketFacadeProvider = new SocketFacadeProvider(builder.appComponent);

        this.localStorageProvider = new LocalStorageProvider(builder.appComponent);

        // Relies on logikomFacadeProvider, socketFacadeProvider and localStorageProvider having
        // been assigned just above; reordering would pass null into the factory.
        this.socketInteractorProvider = DoubleCheck
            .provider(
                StartWashingModule_SocketInteractorFactory
                    .create(
                        builder.startWashingModule,
                        logikomFacadeProvider,
                        socketFacadeProvider,
                        localStorageProvider));

        // Only the presenter factory uses app events, so this adapter can be created any time
        // before that factory.
        this.appEventsProvider = new AppEventsProvider(builder.appComponent);

        // This is the last step because every provider it takes is already set, and wrapping it in
        // DoubleCheck makes one presenter per component.
        this.washingPresenterProvider = DoubleCheck
            .provider(
                StartWashingModule_WashingPresenterFactory
                    .create(
                        builder.startWashingModule,
                        viewProvider,
                        socketInteractorProvider,
                        localStorageProvider,
                        appEventsProvider));
    }

    @Override
    public void inject(StartWashingFragment fragment) {
        injectStartWashingFragment(fragment);
    }

    private StartWashingFragment injectStartWashingFragment(StartWashingFragment instance) {
        // Triggers presenter creation on the first injection; later injections from this component
        // reuse that object.
        StartWashingFragment_MembersInjector
            .injectPresenter(instance, washingPresenterProvider.get());
        return instance;
    }

    /**
     * Each setter rejects null at once with NullPointerException. build() then requires both,
     * checking the module first, and throws IllegalStateException naming the missing type.
     */
    public static final class Builder {
        private StartWashingModule startWashingModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Hands itself to the private constructor, which reads both fields during initialize().
         */
        public StartWashingComponent build() {
            if (startWashingModule == null) {
                throw new IllegalStateException(
                    StartWashingModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(
                    AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerStartWashingComponent(this);
        }

        public Builder startWashingModule(StartWashingModule startWashingModule) {
            this.startWashingModule = Preconditions.checkNotNull(startWashingModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Wraps AppComponent.logikomFacade() as a Provider. Nothing is cached, so each get() goes back
     * to the component, and a null answer throws NullPointerException.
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
     * Identical adapter for AppComponent.socketFacade(), consumed by the interactor factory.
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
     * Identical adapter for AppComponent.localStorage(); both the interactor and presenter
     * factories receive it.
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
     * Identical adapter for AppComponent.appEvents().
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
