package valvatra.mirandakotlin.ui.login.signup.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;

/**
 * Fills the fields of a SearchDialog that already exists. The dialog's constructor receives none
 * of these dependencies.
 */
public final class SearchDialog_MembersInjector implements MembersInjector<SearchDialog> {

  private final Provider<TranslateManagerImpl> translateProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SearchPresenter> presenterProvider;

  /**
   * SearchDialog_MembersInjector
   *
   * @param translateProvider
   *   the translateProvider
   * @param localStorageProvider
   *   the localStorageProvider
   * @param presenterProvider
   *   the presenterProvider
   */
  public SearchDialog_MembersInjector(Provider<TranslateManagerImpl> translateProvider,
                                      Provider<LocalStorageImpl> localStorageProvider, Provider<SearchPresenter> presenterProvider) {
    this.translateProvider = translateProvider;
    this.localStorageProvider = localStorageProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchDialog> create(Provider<TranslateManagerImpl> translateProvider,
                                                     Provider<LocalStorageImpl> localStorageProvider, Provider<SearchPresenter> presenterProvider) {
    return new SearchDialog_MembersInjector(translateProvider, localStorageProvider, presenterProvider);
  }

  /**
   * Calls get() once per provider per call, in field order. Injecting the same dialog again may
   * replace each field with a new instance unless that binding is scoped.
   */
  @Override
  public void injectMembers(SearchDialog instance) {
    injectTranslate(instance, translateProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Injects translate to {@link SearchDialog#translate}.
   *
   * @param searchDialog the SearchDialog
   * @param translateImpl the TranslateManagerImpl
   */
  public static void injectTranslate(SearchDialog searchDialog, TranslateManagerImpl translateImpl) {
    searchDialog.translate = translateImpl;
  }

  /**
   * Injects localStorage to {@link SearchDialog#localStorage}.
   *
   * @param searchDialog the SearchDialog
   * @param localStorageImpl the LocalStorageImpl
   */
  public static void injectLocalStorage(SearchDialog searchDialog, LocalStorageImpl localStorageImpl) {
    searchDialog.localStorage = localStorageImpl;
  }

  /**
   * Injects presenter to {@link SearchDialog#presenter}.
   *
   * @param searchDialog the SearchDialog
   * @param searchPresenter the SearchPresenter
   */
  public static void injectPresenter(SearchDialog searchDialog, SearchPresenter searchPresenter) {
    searchDialog.presenter = searchPresenter;
  }
}
