package valvatra.mirandakotlin.ui.magnet;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;

/**
 * Fills four fields of a MagnetActivity that already exists. The activity receives
 * SharedPreferences directly, alongside LocalStorageImpl, and asks for the concrete
 * TranslateManagerImpl, so the graph must bind that class itself.
 */
public final class MagnetActivity_MembersInjector implements MembersInjector<MagnetActivity> {

  private final Provider<MagnetPresenter> presenterProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * MagnetActivity_MembersInjector
   *
   * @param presenterProvider
   *   the presenterProvider
   * @param preferencesProvider
   *   the preferencesProvider
   * @param translateManagerProvider
   *   the translateManagerProvider
   * @param localStorageProvider
   *   the localStorageProvider
   */
  public MagnetActivity_MembersInjector(Provider<MagnetPresenter> presenterProvider,
                                        Provider<SharedPreferences> preferencesProvider, Provider<TranslateManagerImpl> translateManagerProvider,
                                        Provider<LocalStorageImpl> localStorageProvider) {
    this.presenterProvider = presenterProvider;
    this.preferencesProvider = preferencesProvider;
    this.translateManagerProvider = translateManagerProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<MagnetActivity> create(Provider<MagnetPresenter> presenterProvider,
                                                       Provider<SharedPreferences> preferencesProvider,
                                                       Provider<TranslateManagerImpl> translateManagerProvider,
                                                       Provider<LocalStorageImpl> localStorageProvider) {
    return new MagnetActivity_MembersInjector(presenterProvider, preferencesProvider, translateManagerProvider, localStorageProvider);
  }

  /**
   * Calls get() once per provider, in the order presenter, preferences, translate manager, local
   * storage. A throwing get() leaves the earlier fields set and the later ones unset. Re-injecting
   * may replace each field with a new instance unless its binding is scoped.
   */
  @Override
  public void injectMembers(MagnetActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectTranslateManager(instance, translateManagerProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }

  /**
   * Injects presenter to {@link MagnetActivity#presenter}.
   *
   * @param magnetActivity the MagnetActivity
   * @param magnetPresenter the MagnetPresenter
   */
  public static void injectPresenter(MagnetActivity magnetActivity, MagnetPresenter magnetPresenter) {
    // Assigns directly, so presenter, preferences, translateManager and localStorage on
    // MagnetActivity must stay non-private and the activity must stay in this package.
    magnetActivity.presenter = magnetPresenter;
  }

  /**
   * Injects preferences to {@link MagnetActivity#preferences}.
   *
   * @param magnetActivity the MagnetActivity
   * @param sharedPreferences the SharedPreferences
   */
  public static void injectPreferences(MagnetActivity magnetActivity, SharedPreferences sharedPreferences) {
    magnetActivity.preferences = sharedPreferences;
  }

  /**
   * Injects translateManager to {@link MagnetActivity#translateManager}.
   *
   * @param magnetActivity the MagnetActivity
   * @param translateManagerImpl the TranslateManagerImpl
   */
  public static void injectTranslateManager(MagnetActivity magnetActivity, TranslateManagerImpl translateManagerImpl) {
    magnetActivity.translateManager = translateManagerImpl;
  }

  /**
   * Injects localStorage to {@link MagnetActivity#localStorage}.
   *
   * @param magnetActivity the MagnetActivity
   * @param localStorageImpl the LocalStorageImpl
   */
  public static void injectLocalStorage(MagnetActivity magnetActivity, LocalStorageImpl localStorageImpl) {
    magnetActivity.localStorage = localStorageImpl;
  }
}
