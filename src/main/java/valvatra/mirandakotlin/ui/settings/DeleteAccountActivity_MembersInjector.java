/*
 * Sets the presenter field of a DeleteAccountActivity. injectMembers takes one value from the
 * stored provider and assigns it directly, and injectPresenter does the same with a presenter the
 * caller already has.
 */
package valvatra.mirandakotlin.ui.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteAccountActivity_MembersInjector implements MembersInjector<DeleteAccountActivity> {
  private final Provider<DeleteAccountPresenter> presenterProvider;

  public DeleteAccountActivity_MembersInjector(Provider<DeleteAccountPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeleteAccountActivity> create(
      Provider<DeleteAccountPresenter> presenterProvider) {
    return new DeleteAccountActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeleteAccountActivity instance) {
    // Calling this again on the same activity overwrites the field with a fresh provider result.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DeleteAccountActivity instance,
      DeleteAccountPresenter presenter) {
    instance.presenter = presenter;
  }
}
