/*
 * Builds PersonalPresenter objects for Dagger from providers of a PersonalView, a
 * SocketInteractor, AppEvents and a LocalStorage. The constructor or create stores the providers,
 * and get forwards them to provideInstance. provideInstance reads each provider once and calls the
 * presenter's constructor. newPersonalPresenter calls that constructor with dependencies already
 * resolved.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.personal;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;

/**
 * A {@link Factory} for {@link PersonalPresenter}.
 */
public final class PersonalPresenter_Factory implements Factory<PersonalPresenter> {
    private final Provider<PersonalView> viewProvider;

    private final Provider<SocketInteractor> socketInteractorProvider;

    /**
     * Unlike the ExpensePresenter and RequestRefuelingPresenter factories, AppEvents comes before
     * LocalStorage here. The same order holds in the fields, in create and in the presenter's
     * constructor.
     */
    private final Provider<AppEvents> appEventsProvider;

    private final Provider<LocalStorage> localStorageProvider;

    public PersonalPresenter_Factory(Provider<PersonalView> viewProvider,
                                     Provider<SocketInteractor> socketInteractorProvider,
                                     Provider<AppEvents> appEventsProvider,
                                     Provider<LocalStorage> localStorageProvider) {
        this.viewProvider = viewProvider;
        this.socketInteractorProvider = socketInteractorProvider;
        this.appEventsProvider = appEventsProvider;
        this.localStorageProvider = localStorageProvider;
    }

    @Override
    public PersonalPresenter get() {
        // Every get returns a new PersonalPresenter; this factory caches nothing.
        return provideInstance(
                viewProvider, socketInteractorProvider, appEventsProvider, localStorageProvider);
    }

    public static PersonalPresenter provideInstance(
            Provider<PersonalView> viewProvider, Provider<SocketInteractor> socketInteractorProvider,
            Provider<AppEvents> appEventsProvider, Provider<LocalStorage> localStorageProvider) {
        // Providers are read in the order view, socket interactor, app events, local storage; an
        // exception from one skips the rest.
        return new PersonalPresenter(
                viewProvider.get(),
                socketInteractorProvider.get(),
                appEventsProvider.get(),
                localStorageProvider.get());
    }

    public static PersonalPresenter_Factory create(
            Provider<PersonalView> viewProvider,
            Provider<SocketInteractor> socketInteractorProvider,
            Provider<AppEvents> appEventsProvider,
            Provider<LocalStorage> localStorageProvider) {
        return new PersonalPresenter_Factory(
                viewProvider, socketInteractorProvider, appEventsProvider, localStorageProvider);
    }

    /**
     * Direct construction path for callers that already hold all four dependencies, with no
     * provider lookups.
     */
    public static PersonalPresenter newPersonalPresenter(
            PersonalView view,
            SocketInteractor socketInteractor,
            AppEvents appEvents,
            LocalStorage localStorage) {
        return new PersonalPresenter(view, socketInteractor, appEvents, localStorage);
    }
}
