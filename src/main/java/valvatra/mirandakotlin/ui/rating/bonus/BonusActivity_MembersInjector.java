/*
 * Fills the presenter, local storage, translation manager and shared-preferences manager fields of
 * a BonusActivity that already exists, using Dagger Provider objects stored at construction. Each
 * injectMembers call pulls one value from each Provider and passes it to the matching static
 * inject method. The static methods only assign a field, so they can also be called on their own
 * with a ready value, without the Providers.
 */
package valvatra.mirandakotlin.ui.rating.bonus;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;

public final class BonusActivity_MembersInjector implements MembersInjector<BonusActivity> {
  private final Provider<BonusPresenter> presenterProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  /**
   * Only stores the four Providers and calls none of them, so nothing is resolved until
   * injectMembers runs.
   */
  public BonusActivity_MembersInjector(Provider<BonusPresenter> presenterProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.localStorageProvider = localStorageProvider;
    this.translateManagerProvider = translateManagerProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  public static MembersInjector<BonusActivity> create(
      Provider<BonusPresenter> presenterProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    return new BonusActivity_MembersInjector(presenterProvider, localStorageProvider, translateManagerProvider, sharedPrefManagerProvider);
  }

  @Override
  public void injectMembers(BonusActivity instance) {
    // Fields are set in this fixed order, and each Provider is asked once per call. If a get()
    // throws, the fields before it are already assigned and the later ones keep their previous
    // values.
    injectPresenter(instance, presenterProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectTranslateManager(instance, translateManagerProvider.get());
    injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
  }

  /**
   * Writes straight to the field with no null check, so BonusActivity's presenter field must be
   * visible within this package.
   */
  public static void injectPresenter(BonusActivity instance, BonusPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLocalStorage(BonusActivity instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectTranslateManager(BonusActivity instance,
      TranslateManagerImpl translateManager) {
    instance.translateManager = translateManager;
  }

  public static void injectSharedPrefManager(BonusActivity instance,
      SharedPrefManagerImpl sharedPrefManager) {
    instance.sharedPrefManager = sharedPrefManager;
  }
}
