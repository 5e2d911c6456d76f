/*
 * Assigns a SignInFishkaPresenter to a SignInFishkaFragment's presenter field. injectMembers pulls
 * one presenter from the provider per call and passes it to injectPresenter. Because
 * injectPresenter is static, callers can also supply a presenter they built themselves.
 */
package valvatra.mirandakotlin.ui.discounts.signinfishka;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInFishkaFragment_MembersInjector implements MembersInjector<SignInFishkaFragment> {
  private final Provider<SignInFishkaPresenter> presenterProvider;

  public SignInFishkaFragment_MembersInjector(
      Provider<SignInFishkaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignInFishkaFragment> create(
      Provider<SignInFishkaPresenter> presenterProvider) {
    return new SignInFishkaFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignInFishkaFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SignInFishkaFragment instance,
      SignInFishkaPresenter presenter) {
    // This is a direct field write, so the fragment's presenter field cannot be private, and a
    // second injection replaces the first value.
    instance.presenter = presenter;
  }
}
