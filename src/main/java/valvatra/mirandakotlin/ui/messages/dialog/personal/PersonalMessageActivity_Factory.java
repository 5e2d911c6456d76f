/*
 * Builds PersonalMessageActivity objects for Dagger: get hands the stored provider to
 * provideInstance, which constructs the activity and then sets its presenter through the members
 * injector, so the activity it returns already holds a presenter.
 */
package valvatra.mirandakotlin.ui.messages.dialog.personal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalMessageActivity_Factory implements Factory<PersonalMessageActivity> {
  private final Provider<PersonalMessagePresenter> presenterProvider;

  public PersonalMessageActivity_Factory(Provider<PersonalMessagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PersonalMessageActivity get() {
    return provideInstance(presenterProvider);
  }

  public static PersonalMessageActivity provideInstance(
      Provider<PersonalMessagePresenter> presenterProvider) {
    PersonalMessageActivity instance = new PersonalMessageActivity();
    // The presenter is set only after construction, so the activity's constructor cannot rely on
    // it being present.
    PersonalMessageActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static PersonalMessageActivity_Factory create(
      Provider<PersonalMessagePresenter> presenterProvider) {
    return new PersonalMessageActivity_Factory(presenterProvider);
  }

  /**
   * Returns an activity whose presenter this code leaves unset, so the caller must inject it
   * separately.
   */
  public static PersonalMessageActivity newPersonalMessageActivity() {
    return new PersonalMessageActivity();
  }
}
