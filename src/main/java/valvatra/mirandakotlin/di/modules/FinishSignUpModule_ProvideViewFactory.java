/*
 * Supplies the FinishSignUpView from FinishSignUpModule.provideView with no other inputs. get(),
 * provideInstance and proxyProvideView each pass straight to the next, and no view is held between
 * calls.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.login.signup.FinishSignUpView;

public final class FinishSignUpModule_ProvideViewFactory implements Factory<FinishSignUpView> {
  private final FinishSignUpModule module;

  public FinishSignUpModule_ProvideViewFactory(FinishSignUpModule module) {
    this.module = module;
  }

  @Override
  public FinishSignUpView get() {
    return provideInstance(module);
  }

  public static FinishSignUpView provideInstance(FinishSignUpModule module) {
    return proxyProvideView(module);
  }

  public static FinishSignUpModule_ProvideViewFactory create(FinishSignUpModule module) {
    return new FinishSignUpModule_ProvideViewFactory(module);
  }

  public static FinishSignUpView proxyProvideView(FinishSignUpModule instance) {
    // A null view from provideView throws a NullPointerException with this message instead of
    // returning null.
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
