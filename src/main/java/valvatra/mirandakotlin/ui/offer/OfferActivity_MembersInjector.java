/*
 * Fills four fields of an OfferActivity from providers stored at construction: presenter,
 * translate manager, shared preferences and local storage. On each call, injectMembers takes one
 * value from each provider and routes it through the static setters, which other code can also
 * call directly for a single field.
 */
package valvatra.mirandakotlin.ui.offer;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;

public final class OfferActivity_MembersInjector implements MembersInjector<OfferActivity> {
  private final Provider<OfferPresenter> presenterProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The provider is typed to the concrete LocalStorageImpl, so the object graph must bind that
   * class itself.
   */
  private final Provider<LocalStorageImpl> localStorageProvider;

  public OfferActivity_MembersInjector(Provider<OfferPresenter> presenterProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.presenterProvider = presenterProvider;
    this.translateManagerProvider = translateManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<OfferActivity> create(
      Provider<OfferPresenter> presenterProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new OfferActivity_MembersInjector(presenterProvider, translateManagerProvider, sharedPreferencesProvider, localStorageProvider);
  }

  @Override
  public void injectMembers(OfferActivity instance) {
    // The fields are assigned in this order; an exception from one provider leaves the fields
    // before it set and the ones after it unassigned.
    injectPresenter(instance, presenterProvider.get());
    injectTranslateManager(instance, translateManagerProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }

  public static void injectPresenter(OfferActivity instance, OfferPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTranslateManager(OfferActivity instance,
      TranslateManagerImpl translateManager) {
    instance.translateManager = translateManager;
  }

  public static void injectSharedPreferences(OfferActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectLocalStorage(OfferActivity instance, LocalStorageImpl localStorage) {
    // The fields are written directly with no null check, so they must stay visible in this
    // package, and injecting twice replaces the earlier values.
    instance.localStorage = localStorage;
  }
}
