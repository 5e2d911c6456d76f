/*
 * Fills the queueDialgPresenter field of an already created QueueDialog, because the dialog
 * receives this dependency through a field rather than its constructor. injectMembers asks the
 * provider for a presenter and writes it through the static injectQueueDialgPresenter, which
 * callers can also use directly.
 */
package valvatra.mirandakotlin.ui.apply;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QueueDialog_MembersInjector implements MembersInjector<QueueDialog> {
  private final Provider<QueueDialgPresenter> queueDialgPresenterProvider;

  public QueueDialog_MembersInjector(
      Provider<QueueDialgPresenter> queueDialgPresenterProvider) {
    this.queueDialgPresenterProvider = queueDialgPresenterProvider;
  }

  public static MembersInjector<QueueDialog> create(
      Provider<QueueDialgPresenter> queueDialgPresenterProvider) {
    return new QueueDialog_MembersInjector(queueDialgPresenterProvider);
  }

  @Override
  public void injectMembers(QueueDialog instance) {
    injectQueueDialgPresenter(instance, queueDialgPresenterProvider.get());
  }

  public static void injectQueueDialgPresenter(QueueDialog instance,
      QueueDialgPresenter queueDialgPresenter) {
    // A plain field write, so the field must stay visible to this package; a later call replaces
    // any earlier presenter.
    instance.queueDialgPresenter = queueDialgPresenter;
  }
}
