/*
 * Sets the presenter field of a PersonalMessageActivity: injectMembers asks the stored provider
 * for a presenter on each call and passes it to the static injectPresenter, which the activity
 * factory also calls directly.
 */
package valvatra.mirandakotlin.ui.messages.dialog.personal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalMessageActivity_MembersInjector implements MembersInjector<PersonalMessageActivity> {
  private final Provider<PersonalMessagePresenter> presenterProvider;

  public PersonalMessageActivity_MembersInjector(
      Provider<PersonalMessagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalMessageActivity> create(
      Provider<PersonalMessagePresenter> presenterProvider) {
    return new PersonalMessageActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalMessageActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PersonalMessageActivity instance,
      PersonalMessagePresenter presenter) {
    // The field is written directly with no null check, so presenter must stay visible in this
    // package, and a later call overwrites the earlier value.
    instance.presenter = presenter;
  }
}
