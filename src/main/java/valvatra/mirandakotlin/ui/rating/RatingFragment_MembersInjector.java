/*
 * Fills the sharedPreferences, presenter and translateManager fields of a RatingFragment. The
 * three Dagger providers are stored at construction. injectMembers fetches one value from each and
 * assigns it through the static setters, which can also be used alone to set a single field.
 */
package valvatra.mirandakotlin.ui.rating;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.mirandakotlin.internal.TranslateManagerImpl;

public final class RatingFragment_MembersInjector implements MembersInjector<RatingFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<RatingPresenter> presenterProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  public RatingFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RatingPresenter> presenterProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
    this.translateManagerProvider = translateManagerProvider;
  }

  public static MembersInjector<RatingFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RatingPresenter> presenterProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    return new RatingFragment_MembersInjector(
        sharedPreferencesProvider, presenterProvider, translateManagerProvider);
  }

  /**
   * Fields are set in the order preferences, presenter, translate manager. Each value comes from a
   * fresh get() on its provider.
   */
  @Override
  public void injectMembers(RatingFragment instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectTranslateManager(instance, translateManagerProvider.get());
  }

  /**
   * Plain field assignment with no null check. RatingFragment's field must not be private for this
   * same-package access to compile.
   */
  public static void injectSharedPreferences(
      RatingFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectPresenter(RatingFragment instance, RatingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTranslateManager(
      RatingFragment instance, TranslateManagerImpl translateManager) {
    instance.translateManager = translateManager;
  }
}
