/*
 * Injects MagnetSimpleFragment with its presenter, an Android SharedPreferences object, a
 * translation manager and local storage. injectMembers gets one value from each stored Provider
 * and hands it to a static setter named for the field. It does this in the order presenter,
 * preferences, translation manager, local storage. Unlike AutomatSimpleFragment, which receives a
 * SharedPrefManagerImpl, this fragment receives SharedPreferences itself.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;

public final class MagnetSimpleFragment_MembersInjector implements MembersInjector<MagnetSimpleFragment> {
    private final Provider<MagnetSimplePresenter> presenterProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    private final Provider<TranslateManagerImpl> translateManagerProvider;

    private final Provider<LocalStorageImpl> localStorageProvider;

    public MagnetSimpleFragment_MembersInjector(Provider<MagnetSimplePresenter> presenterProvider, Provider<SharedPreferences> preferencesProvider, Provider<TranslateManagerImpl> translateManagerProvider, Provider<LocalStorageImpl> localStorageProvider) {

        this.presenterProvider = presenterProvider;
        this.preferencesProvider = preferencesProvider;
        this.translateManagerProvider = translateManagerProvider;
        this.localStorageProvider = localStorageProvider;
    }

    @Override
    public void injectMembers(MagnetSimpleFragment instance) {
        // Every injectMembers call asks each Provider again, so injecting the same fragment twice
        // may put in new objects unless the bindings are scoped.
        injectPresenter(instance, presenterProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectTranslateManager(instance, translateManagerProvider.get());
        injectLocalStorage(instance, localStorageProvider.get());
    }

    public static MembersInjector<MagnetSimpleFragment> create(Provider<MagnetSimplePresenter> presenterProvider, Provider<SharedPreferences> preferencesProvider, Provider<TranslateManagerImpl> translateManagerProvider, Provider<LocalStorageImpl> localStorageProvider) {

        return new MagnetSimpleFragment_MembersInjector(presenterProvider, preferencesProvider, translateManagerProvider, localStorageProvider);
    }

    public static void injectPresenter(MagnetSimpleFragment instance, MagnetSimplePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPreferences(MagnetSimpleFragment instance, SharedPreferences preferences) {
        // Writes the field directly, so preferences must be visible from this class. The argument
        // is not checked.
        instance.preferences = preferences;
    }

    public static void injectTranslateManager(MagnetSimpleFragment instance, TranslateManagerImpl translateManager) {
        instance.translateManager = translateManager;
    }

    public static void injectLocalStorage(MagnetSimpleFragment instance, LocalStorageImpl localStorage) {
        instance.localStorage = localStorage;
    }
}
