/*
 * Fills the presenter and local-storage fields of a RefuelActivity from two providers, so the
 * activity gets its collaborators after it is created rather than through a constructor. A caller
 * builds the injector once with create and then calls injectMembers on each activity instance. The
 * static inject methods can also be called on their own to set one field from a value the caller
 * already holds.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.refueling;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;

public final class RefuelActivity_MembersInjector
    implements MembersInjector<RefuelActivity> {
  /**
   * Asked again on every injectMembers call, so whether two activities share a presenter depends
   * on how this provider is bound.
   */
  private final Provider<RefuelPresenter> presenterProvider;

  /**
   * Typed as the concrete LocalStorageImpl, while the presenter factories in this package take the
   * LocalStorage interface.
   */
  private final Provider<LocalStorageImpl> localStorageProvider;

  public RefuelActivity_MembersInjector(Provider<RefuelPresenter> presenterProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.presenterProvider = presenterProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<RefuelActivity> create(
      Provider<RefuelPresenter> presenterProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new RefuelActivity_MembersInjector(presenterProvider, localStorageProvider);
  }

  @Override
  public void injectMembers(RefuelActivity instance) {
    // The presenter is fetched and assigned before local storage, and both fields are overwritten
    // if the same instance is injected twice.
    injectPresenter(instance, presenterProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }

  public static void injectPresenter(RefuelActivity instance, RefuelPresenter presenter) {
    // Writes the field directly, so RefuelActivity must declare it with package or wider
    // visibility.
    instance.presenter = presenter;
  }

  public static void injectLocalStorage(RefuelActivity instance,
      LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }
}
