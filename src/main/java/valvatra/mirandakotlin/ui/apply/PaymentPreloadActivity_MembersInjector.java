/*
 * Sets the presenter, trip request repository and local storage fields of an existing
 * PaymentPreloadActivity. injectMembers takes one value from each stored provider and assigns it
 * through the static setter for that field. The setters can also be called on their own.
 */
package valvatra.mirandakotlin.ui.apply;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;

public final class PaymentPreloadActivity_MembersInjector implements MembersInjector<PaymentPreloadActivity> {
  /**
   * Supplies the presenter. Injection happens after the activity exists, so the presenter is not
   * available until injectMembers or injectPresenter has run.
   */
  private final Provider<PaymentPreloadPresenter> presenterProvider;

  /**
   * Repository and local storage are requested as concrete implementation classes, so bindings for
   * those exact classes must exist in the graph.
   */
  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public PaymentPreloadActivity_MembersInjector(
      Provider<PaymentPreloadPresenter> presenterProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<PaymentPreloadActivity> create(
      Provider<PaymentPreloadPresenter> presenterProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new PaymentPreloadActivity_MembersInjector(presenterProvider, repositoryProvider, localStorageProvider);
  }

  /**
   * Writes the field directly, so presenter must be visible from this package; a later call
   * replaces the earlier presenter.
   */
  public static void injectPresenter(PaymentPreloadActivity instance,
      PaymentPreloadPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRepository(PaymentPreloadActivity instance,
      TripRequestsRepositoryImpl repository) {
    instance.repository = repository;
  }

  public static void injectLocalStorage(PaymentPreloadActivity instance,
      LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }

  /**
   * Sets the presenter first, then the repository, then local storage. If a provider throws, the
   * fields already set keep their values and the rest stay as before.
   */
  @Override
  public void injectMembers(PaymentPreloadActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }
}
