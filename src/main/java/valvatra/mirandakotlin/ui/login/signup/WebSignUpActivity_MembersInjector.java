/*
 * Sets a WebSignUpActivity's presenter and sharedPrefManager fields from two Providers given at
 * construction. injectMembers pulls the presenter first and the shared-preference manager second,
 * writing each through its static setter. The setters also accept values directly, bypassing the
 * Providers.
 */
package valvatra.mirandakotlin.ui.login.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;

public final class WebSignUpActivity_MembersInjector implements MembersInjector<WebSignUpActivity> {
  private final Provider<WebSignUpPresenter> presenterProvider;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  public WebSignUpActivity_MembersInjector(Provider<WebSignUpPresenter> presenterProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  public static MembersInjector<WebSignUpActivity> create(
      Provider<WebSignUpPresenter> presenterProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    return new WebSignUpActivity_MembersInjector(presenterProvider, sharedPrefManagerProvider);
  }

  @Override
  public void injectMembers(WebSignUpActivity instance) {
    // A new get() on every call means injecting again may replace the current presenter and
    // manager with other instances.
    injectPresenter(instance, presenterProvider.get());
    injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
  }

  /**
   * Writes the field as given, with no null check.
   */
  public static void injectPresenter(WebSignUpActivity instance,
      WebSignUpPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPrefManager(WebSignUpActivity instance,
      SharedPrefManagerImpl sharedPrefManager) {
    instance.sharedPrefManager = sharedPrefManager;
  }
}
