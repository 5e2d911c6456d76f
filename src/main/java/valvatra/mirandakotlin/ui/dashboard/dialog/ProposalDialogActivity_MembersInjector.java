/*
 * Fills the five dependency fields of a ProposalDialogActivity after the activity already exists:
 * a presenter, translation and shared-preference managers, local storage and the app event
 * channel. An instance holds one Provider per field. On injectMembers it pulls a value from each
 * Provider and hands it to a matching static setter. The static setters can also be called alone,
 * which sets one field without going through any Provider.
 */
package valvatra.mirandakotlin.ui.dashboard.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.ui.AppEvents;

public final class ProposalDialogActivity_MembersInjector implements MembersInjector<ProposalDialogActivity> {
    private final Provider<ProposalDialogPresenter> presenterProvider;

    private final Provider<TranslateManagerImpl> translateManagerProvider;

    private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

    private final Provider<LocalStorageImpl> localStorageProvider;

    private final Provider<AppEvents> appEventsProvider;

    public ProposalDialogActivity_MembersInjector(Provider<ProposalDialogPresenter> presenterProvider, Provider<TranslateManagerImpl> translateManagerProvider, Provider<SharedPrefManagerImpl> sharedPrefManagerProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {

        this.presenterProvider = presenterProvider;
        this.translateManagerProvider = translateManagerProvider;
        this.sharedPrefManagerProvider = sharedPrefManagerProvider;
        this.localStorageProvider = localStorageProvider;
        this.appEventsProvider = appEventsProvider;
    }

    @Override
    public void injectMembers(ProposalDialogActivity instance) {
        // Each get() runs just before its own assignment, in the order shown, so if a later
        // Provider throws, the fields above it stay set and the rest are left unchanged. Whether
        // get() returns a shared object or a new one depends on how that binding is scoped.
        injectPresenter(instance, presenterProvider.get());
        injectTranslateManager(instance, translateManagerProvider.get());
        injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
        injectLocalStorage(instance, localStorageProvider.get());
        injectAppEvents(instance, appEventsProvider.get());
    }

    public static MembersInjector<ProposalDialogActivity> create(Provider<ProposalDialogPresenter> presenterProvider, Provider<TranslateManagerImpl> translateManagerProvider, Provider<SharedPrefManagerImpl> sharedPrefManagerProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {

        return new ProposalDialogActivity_MembersInjector(presenterProvider, translateManagerProvider, sharedPrefManagerProvider, localStorageProvider, appEventsProvider);
    }

    public static void injectPresenter(ProposalDialogActivity instance, ProposalDialogPresenter presenter) {
        // This assigns the field directly, so presenter must not be private in
        // ProposalDialogActivity. A null argument is stored as is.
        instance.presenter = presenter;
    }

    public static void injectTranslateManager(ProposalDialogActivity instance, TranslateManagerImpl translateManager) {
        instance.translateManager = translateManager;
    }

    public static void injectSharedPrefManager(ProposalDialogActivity instance, SharedPrefManagerImpl sharedPrefManager) {
        instance.sharedPrefManager = sharedPrefManager;
    }

    public static void injectLocalStorage(ProposalDialogActivity instance, LocalStorageImpl localStorage) {
        instance.localStorage = localStorage;
    }

    public static void injectAppEvents(ProposalDialogActivity instance, AppEvents appEvents) {
        instance.appEvents = appEvents;
    }
}
