/*
 * Sets the presenter, shared-preference manager, local storage and translation manager on a
 * MagnetAutomatViewPager that already exists. The injector keeps one Provider per field.
 * injectMembers pulls a value from each and passes it to a static setter, and each setter can be
 * called alone to place a single value. The fields hold these values only after injectMembers or
 * the setters have run.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;

public final class MagnetAutomatViewPager_MembersInjector implements MembersInjector<MagnetAutomatViewPager> {
    private final Provider<MagnetAutomatViewPagerPresenter> presenterProvider;

    private final Provider<SharedPrefManagerImpl> sharedPrefProvider;

    private final Provider<LocalStorageImpl> localStorageProvider;

    private final Provider<TranslateManagerImpl> translateManagerProvider;

    public MagnetAutomatViewPager_MembersInjector(Provider<MagnetAutomatViewPagerPresenter> presenterProvider, Provider<SharedPrefManagerImpl> sharedPrefProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<TranslateManagerImpl> translateManagerProvider) {

        this.presenterProvider = presenterProvider;
        this.sharedPrefProvider = sharedPrefProvider;
        this.localStorageProvider = localStorageProvider;
        this.translateManagerProvider = translateManagerProvider;
    }

    @Override
    public void injectMembers(MagnetAutomatViewPager instance) {
        // Fields are filled in the order listed. If a Provider throws, the earlier fields remain
        // set and the later ones are left as they were.
        injectPresenter(instance, presenterProvider.get());
        injectSharedPref(instance, sharedPrefProvider.get());
        injectLocalStorage(instance, localStorageProvider.get());
        injectTranslateManager(instance, translateManagerProvider.get());
    }

    public static MembersInjector<MagnetAutomatViewPager> create(Provider<MagnetAutomatViewPagerPresenter> presenterProvider, Provider<SharedPrefManagerImpl> sharedPrefProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<TranslateManagerImpl> translateManagerProvider) {

        return new MagnetAutomatViewPager_MembersInjector(presenterProvider, sharedPrefProvider, localStorageProvider, translateManagerProvider);
    }

    public static void injectPresenter(MagnetAutomatViewPager instance, MagnetAutomatViewPagerPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectSharedPref(MagnetAutomatViewPager instance, SharedPrefManagerImpl sharedPref) {
        // The setter is named after the field sharedPref, and its value is the concrete
        // SharedPrefManagerImpl type.
        instance.sharedPref = sharedPref;
    }

    public static void injectLocalStorage(MagnetAutomatViewPager instance, LocalStorageImpl localStorage) {
        // Direct assignment; a null argument is stored without complaint.
        instance.localStorage = localStorage;
    }

    public static void injectTranslateManager(MagnetAutomatViewPager instance, TranslateManagerImpl translateManager) {
        instance.translateManager = translateManager;
    }
}
