/*
 * Injects a translation manager, an apply presenter, shared preferences and local storage into an
 * ApplyFragment after the fragment has been created. Each provider is stored when the injector is
 * constructed. injectMembers draws one value from each provider and sets the matching field
 * through a static setter, in the order the fields are declared. The presenter comes from a
 * provider of ApplyPresenterImpl, the type ApplyPresenterImpl_Factory in this package builds.
 */
package valvatra.mirandakotlin.ui.apply;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;

public final class ApplyFragment_MembersInjector implements MembersInjector<ApplyFragment> {
  private final Provider<TranslateManagerImpl> translateManagerProvider;

  /**
   * Asked again on every injectMembers call. When ApplyPresenterImpl_Factory backs this provider,
   * each injected fragment gets a newly constructed presenter.
   */
  private final Provider<ApplyPresenterImpl> applyPresenterProvider;

  /**
   * Shared preferences are requested as the platform SharedPreferences type, so the graph must
   * bind a concrete preferences instance for it.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public ApplyFragment_MembersInjector(Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<ApplyPresenterImpl> applyPresenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.translateManagerProvider = translateManagerProvider;
    this.applyPresenterProvider = applyPresenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<ApplyFragment> create(
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<ApplyPresenterImpl> applyPresenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new ApplyFragment_MembersInjector(translateManagerProvider, applyPresenterProvider, sharedPreferencesProvider, localStorageProvider);
  }

  public static void injectTranslateManager(ApplyFragment instance,
      TranslateManagerImpl translateManager) {
    instance.translateManager = translateManager;
  }

  /**
   * Assigns the presenter field directly; the fragment has no presenter until this or
   * injectMembers has run.
   */
  public static void injectApplyPresenter(ApplyFragment instance,
      ApplyPresenterImpl applyPresenter) {
    instance.applyPresenter = applyPresenter;
  }

  public static void injectSharedPreferences(ApplyFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectLocalStorage(ApplyFragment instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }

  /**
   * Calling this twice on one fragment replaces all four fields with fresh provider results. If a
   * provider throws partway, the earlier fields keep their new values.
   */
  @Override
  public void injectMembers(ApplyFragment instance) {
    injectTranslateManager(instance, translateManagerProvider.get());
    injectApplyPresenter(instance, applyPresenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }
}
