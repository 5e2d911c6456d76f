/*
 * Injects AutomatSimpleFragment's presenter, shared-preference manager and translation manager
 * into its fields after the fragment exists. injectMembers reads one value from each of three
 * Providers and routes it through a static setter per field. Those setters can also be used on
 * their own with values the caller supplies.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;

public final class AutomatSimpleFragment_MembersInjector implements MembersInjector<AutomatSimpleFragment> {
    private final Provider<AutomatSimplePresenter> presenterProvider;

    private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

    private final Provider<TranslateManagerImpl> translateManagerProvider;

    public AutomatSimpleFragment_MembersInjector(Provider<AutomatSimplePresenter> presenterProvider, Provider<SharedPrefManagerImpl> sharedPrefManagerProvider, Provider<TranslateManagerImpl> translateManagerProvider) {

        this.presenterProvider = presenterProvider;
        this.sharedPrefManagerProvider = sharedPrefManagerProvider;
        this.translateManagerProvider = translateManagerProvider;
    }

    @Override
    public void injectMembers(AutomatSimpleFragment instance) {
        // The presenter is set before the two managers. A failing Provider.get() stops the
        // sequence and leaves the later fields untouched.
        injectPresenter(instance, presenterProvider.get());
        injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
        injectTranslateManager(instance, translateManagerProvider.get());
    }

    public static MembersInjector<AutomatSimpleFragment> create(Provider<AutomatSimplePresenter> presenterProvider, Provider<SharedPrefManagerImpl> sharedPrefManagerProvider, Provider<TranslateManagerImpl> translateManagerProvider) {

        return new AutomatSimpleFragment_MembersInjector(presenterProvider, sharedPrefManagerProvider, translateManagerProvider);
    }

    public static void injectPresenter(AutomatSimpleFragment instance, AutomatSimplePresenter presenter) {
        // This is a plain field write, so the three target fields must be reachable from this
        // package and not private. Nothing checks for null.
        instance.presenter = presenter;
    }

    public static void injectSharedPrefManager(AutomatSimpleFragment instance, SharedPrefManagerImpl sharedPrefManager) {
        instance.sharedPrefManager = sharedPrefManager;
    }

    public static void injectTranslateManager(AutomatSimpleFragment instance, TranslateManagerImpl translateManager) {
        instance.translateManager = translateManager;
    }
}
