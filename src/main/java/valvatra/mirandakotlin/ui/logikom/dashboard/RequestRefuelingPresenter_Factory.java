/*
 * Builds RequestRefuelingPresenter objects for Dagger from four Providers: a view, a
 * SocketInteractor, a LocalStorage and AppEvents. The constructor or create stores the providers,
 * and get passes them to provideInstance. provideInstance pulls one value from each provider and
 * calls the presenter's constructor. newRequestRefuelingPresenter calls the same constructor with
 * objects already in hand.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;

/**
 * A {@link Factory} for {@link RequestRefuelingPresenter}.
 */
public final class RequestRefuelingPresenter_Factory implements Factory<RequestRefuelingPresenter> {
    /**
     * The four provider fields are set once in the constructor and only read afterwards; their
     * order matches the presenter constructor's parameter order.
     */
    private final Provider<RequestRefuelingView> viewProvider;

    private final Provider<SocketInteractor> interactorProvider;

    private final Provider<LocalStorage> localStorageProvider;

    private final Provider<AppEvents> appEventsProvider;

    public RequestRefuelingPresenter_Factory(Provider<RequestRefuelingView> viewProvider,
                                             Provider<SocketInteractor> interactorProvider,
                                             Provider<LocalStorage> localStorageProvider,
                                             Provider<AppEvents> appEventsProvider) {
        this.viewProvider = viewProvider;
        this.interactorProvider = interactorProvider;
        this.localStorageProvider = localStorageProvider;
        this.appEventsProvider = appEventsProvider;
    }

    @Override
    public RequestRefuelingPresenter get() {
        // Each get call draws from every provider again and returns a presenter built by a new
        // constructor call, so this factory caches no presenter.
        return provideInstance(viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
    }

    public static RequestRefuelingPresenter provideInstance(
            Provider<RequestRefuelingView> viewProvider, Provider<SocketInteractor> interactorProvider,
            Provider<LocalStorage> localStorageProvider, Provider<AppEvents> appEventsProvider) {
        // Providers are called in argument order: view, interactor, local storage, app events. An
        // exception from any get stops construction before the later providers run.
        return new RequestRefuelingPresenter(
                viewProvider.get(),
                interactorProvider.get(),
                localStorageProvider.get(),
                appEventsProvider.get());
    }

    public static RequestRefuelingPresenter_Factory create(
            Provider<RequestRefuelingView> viewProvider,
            Provider<SocketInteractor> interactorProvider,
            Provider<LocalStorage> localStorageProvider,
            Provider<AppEvents> appEventsProvider) {
        return new RequestRefuelingPresenter_Factory(
                viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
    }

    /**
     * Skips the providers entirely, for callers that already hold the four dependencies.
     */
    public static RequestRefuelingPresenter newRequestRefuelingPresenter(
            RequestRefuelingView view,
            SocketInteractor interactor,
            LocalStorage localStorage,
            AppEvents appEvents) {
        return new RequestRefuelingPresenter(view, interactor, localStorage, appEvents);
    }
}
