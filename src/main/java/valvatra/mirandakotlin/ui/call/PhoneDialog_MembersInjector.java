package valvatra.mirandakotlin.ui.call;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneDialog_MembersInjector implements MembersInjector<PhoneDialog> {
  private final Provider<PhoneCallPresenter> presenterProvider;

  public PhoneDialog_MembersInjector(Provider<PhoneCallPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhoneDialog> create(
      Provider<PhoneCallPresenter> presenterProvider) {
    return new PhoneDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PhoneDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PhoneDialog instance, PhoneCallPresenter presenter) {
    // Plain field write with no null check, so whatever the caller passes, null included, replaces
    // the current presenter.
    instance.presenter = presenter;
  }
}
