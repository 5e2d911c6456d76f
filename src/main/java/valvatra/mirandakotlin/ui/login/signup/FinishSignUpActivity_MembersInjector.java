/*
 * Sets the presenter field of a FinishSignUpActivity from a Provider passed to the constructor or
 * to create. injectMembers fetches one presenter per call and stores it through the static
 * injectPresenter. That method writes the field directly and also works with a presenter built
 * elsewhere.
 */
package valvatra.mirandakotlin.ui.login.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinishSignUpActivity_MembersInjector implements MembersInjector<FinishSignUpActivity> {
  private final Provider<FinishSignUpPresenter> presenterProvider;

  public FinishSignUpActivity_MembersInjector(Provider<FinishSignUpPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FinishSignUpActivity> create(
      Provider<FinishSignUpPresenter> presenterProvider) {
    return new FinishSignUpActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FinishSignUpActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FinishSignUpActivity instance,
      FinishSignUpPresenter presenter) {
    instance.presenter = presenter;
  }
}
