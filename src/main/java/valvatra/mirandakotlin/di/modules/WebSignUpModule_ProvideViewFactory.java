/*
 * Supplies the sign-up screen's View by calling WebSignUpModule.provideView, which takes no other
 * dependency. get, provideInstance and proxyProvideView form a straight chain that ends in a null
 * check.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.login.signup.WebSignUpPresenter.View;

public final class WebSignUpModule_ProvideViewFactory implements Factory<View> {
  private final WebSignUpModule module;

  public WebSignUpModule_ProvideViewFactory(WebSignUpModule module) {
    this.module = module;
  }

  @Override
  public View get() {
    return provideInstance(module);
  }

  public static View provideInstance(WebSignUpModule module) {
    return proxyProvideView(module);
  }

  public static WebSignUpModule_ProvideViewFactory create(WebSignUpModule module) {
    return new WebSignUpModule_ProvideViewFactory(module);
  }

  /**
   * Throws NullPointerException with the quoted message when provideView returns null.
   */
  public static View proxyProvideView(WebSignUpModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
