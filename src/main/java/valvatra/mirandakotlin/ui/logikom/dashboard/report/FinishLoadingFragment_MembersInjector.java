/*
 * Fills the presenter and local-storage fields of a FinishLoadingFragment from two providers, so
 * the fragment gets its collaborators after it is created rather than through a constructor. The
 * injector is built once with create, and injectMembers is then called on each fragment instance.
 * The static inject methods set one field at a time and can be used without providers.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.report;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;

public final class FinishLoadingFragment_MembersInjector
    implements MembersInjector<FinishLoadingFragment> {
  private final Provider<FinishLoadingPresenter> presenterProvider;

  /**
   * Typed as the concrete LocalStorageImpl, while FinishLoadingPresenter_Factory asks for the
   * LocalStorage interface.
   */
  private final Provider<LocalStorageImpl> localStorageProvider;

  public FinishLoadingFragment_MembersInjector(
      Provider<FinishLoadingPresenter> presenterProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.presenterProvider = presenterProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<FinishLoadingFragment> create(
      Provider<FinishLoadingPresenter> presenterProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new FinishLoadingFragment_MembersInjector(
        presenterProvider, localStorageProvider);
  }

  @Override
  public void injectMembers(FinishLoadingFragment instance) {
    // Presenter first, then storage; each call asks both providers again, so injecting twice
    // replaces both fields.
    injectPresenter(instance, presenterProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }

  public static void injectPresenter(
      FinishLoadingFragment instance, FinishLoadingPresenter presenter) {
    // A direct field write, so FinishLoadingFragment must not declare the field private.
    instance.presenter = presenter;
  }

  public static void injectLocalStorage(
      FinishLoadingFragment instance, LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }
}
