/*
 * Fills three fields of a PhotoDownloadActivity from Providers kept since construction:
 * SharedPreferences, a presenter and local storage. injectMembers asks each Provider for a value
 * in that order and passes it to the matching static setter, which assigns the field directly. The
 * activity's storage field takes the concrete LocalStorageImpl type, while
 * PhotoDownloadPresenter_Factory takes the LocalStorage type.
 */
package valvatra.mirandakotlin.ui.login.signup;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;

public final class PhotoDownloadActivity_MembersInjector implements MembersInjector<PhotoDownloadActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<PhotoDownloadPresenter> presenterProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public PhotoDownloadActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PhotoDownloadPresenter> presenterProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<PhotoDownloadActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PhotoDownloadPresenter> presenterProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new PhotoDownloadActivity_MembersInjector(sharedPreferencesProvider, presenterProvider, localStorageProvider);
  }

  /**
   * Values are fetched again on each call, so repeated injection can swap the fields for different
   * objects unless a Provider hands back a shared one.
   */
  @Override
  public void injectMembers(PhotoDownloadActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }

  /**
   * The setters check nothing and store whatever they receive, null included; they also let a
   * caller inject values it already holds.
   */
  public static void injectSharedPreferences(PhotoDownloadActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectPresenter(PhotoDownloadActivity instance,
      PhotoDownloadPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLocalStorage(PhotoDownloadActivity instance,
      LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }
}
