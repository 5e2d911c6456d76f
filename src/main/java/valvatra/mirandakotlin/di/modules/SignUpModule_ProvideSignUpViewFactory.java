/*
 * Supplies the SignUpView by calling SignUpModule.provideSignUpView, which takes no arguments, so
 * the factory needs only the module itself and get, provideInstance and proxyProvideSignUpView
 * simply forward to one another.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.login.signup.SignUpView;

public final class SignUpModule_ProvideSignUpViewFactory implements Factory<SignUpView> {
  private final SignUpModule module;

  public SignUpModule_ProvideSignUpViewFactory(SignUpModule module) {
    this.module = module;
  }

  @Override
  public SignUpView get() {
    return provideInstance(module);
  }

  public static SignUpView provideInstance(SignUpModule module) {
    return proxyProvideSignUpView(module);
  }

  public static SignUpModule_ProvideSignUpViewFactory create(SignUpModule module) {
    return new SignUpModule_ProvideSignUpViewFactory(module);
  }

  public static SignUpView proxyProvideSignUpView(SignUpModule instance) {
    // A null view from the module becomes a NullPointerException here rather than being passed on.
    return Preconditions.checkNotNull(
        instance.provideSignUpView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
