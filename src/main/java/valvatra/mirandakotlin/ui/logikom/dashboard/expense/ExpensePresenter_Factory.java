/*
 * Creates ExpensePresenter objects for Dagger from providers of an ExpenseView, a
 * SocketInteractor, a LocalStorage and AppEvents. create or the constructor keeps the providers,
 * and get delegates to provideInstance. provideInstance calls each provider's get once and passes
 * the results to the presenter's constructor. newExpensePresenter builds one straight from
 * dependencies already resolved.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.expense;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;

/**
 * A {@link Factory} for {@link ExpensePresenter}.
 */
public final class ExpensePresenter_Factory implements Factory<ExpensePresenter> {
    /**
     * The provider fields never change after construction. They are kept in constructor parameter
     * order, which is the order provideInstance passes them on.
     */
    private final Provider<ExpenseView> viewProvider;

    private final Provider<SocketInteractor> interactorProvider;

    private final Provider<LocalStorage> localStorageProvider;

    private final Provider<AppEvents> appEventsProvider;

    public ExpensePresenter_Factory(Provider<ExpenseView> viewProvider,
                                    Provider<SocketInteractor> interactorProvider,
                                    Provider<LocalStorage> localStorageProvider,
                                    Provider<AppEvents> appEventsProvider) {
        this.viewProvider = viewProvider;
        this.interactorProvider = interactorProvider;
        this.localStorageProvider = localStorageProvider;
        this.appEventsProvider = appEventsProvider;
    }

    @Override
    public ExpensePresenter get() {
        // No instance is kept: every get call produces a separate ExpensePresenter from new calls
        // to each provider.
        return provideInstance(
                viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
    }

    public static ExpensePresenter provideInstance(
            Provider<ExpenseView> viewProvider, Provider<SocketInteractor> interactorProvider,
            Provider<LocalStorage> localStorageProvider, Provider<AppEvents> appEventsProvider) {
        // Dependencies are read in the order view, interactor, local storage, app events. If one
        // provider throws, the later ones are not called.
        return new ExpensePresenter(
                viewProvider.get(),
                interactorProvider.get(),
                localStorageProvider.get(),
                appEventsProvider.get());
    }

    public static ExpensePresenter_Factory create(
            Provider<ExpenseView> viewProvider,
            Provider<SocketInteractor> interactorProvider,
            Provider<LocalStorage> localStorageProvider,
            Provider<AppEvents> appEventsProvider) {
        return new ExpensePresenter_Factory(
                viewProvider, interactorProvider, localStorageProvider, appEventsProvider);
    }

    /**
     * Uses the same constructor as provideInstance, without the providers.
     */
    public static ExpensePresenter newExpensePresenter(
            ExpenseView view,
            SocketInteractor interactor,
            LocalStorage localStorage,
            AppEvents appEvents) {
        return new ExpensePresenter(view, interactor, localStorage, appEvents);
    }
}
