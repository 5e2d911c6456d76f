/*
 * Supplies a LoginView to Dagger by calling LoginModule.providesLoginView(). The call goes from
 * get() through provideInstance to proxyProvidesLoginView, and that last step throws a
 * NullPointerException if the module returns null.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.login.fields.LoginView;

public final class LoginModule_ProvidesLoginViewFactory implements Factory<LoginView> {
  private final LoginModule module;

  public LoginModule_ProvidesLoginViewFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginView get() {
    return provideInstance(module);
  }

  public static LoginView provideInstance(LoginModule module) {
    return proxyProvidesLoginView(module);
  }

  public static LoginModule_ProvidesLoginViewFactory create(LoginModule module) {
    return new LoginModule_ProvidesLoginViewFactory(module);
  }

  public static LoginView proxyProvidesLoginView(LoginModule instance) {
    // Nothing is cached here, so each get() calls the module method again. Any sharing of the view
    // depends on the module or on an outer scope.
    return Preconditions.checkNotNull(instance.providesLoginView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
