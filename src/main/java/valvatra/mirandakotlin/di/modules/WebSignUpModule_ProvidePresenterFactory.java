/*
 * Produces a WebSignUpPresenter by passing a View from a Provider into
 * WebSignUpModule.providePresenter, and rejects a null result. get() goes through provideInstance
 * to proxyProvidePresenter. The constructor and create only capture the module and the provider.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.ui.login.signup.WebSignUpPresenter;
import valvatra.mirandakotlin.ui.login.signup.WebSignUpPresenter.View;

public final class WebSignUpModule_ProvidePresenterFactory implements Factory<WebSignUpPresenter> {
  private final WebSignUpModule module;

  private final Provider<View> viewProvider;

  public WebSignUpModule_ProvidePresenterFactory(WebSignUpModule module,
      Provider<View> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  /**
   * The View provider is resolved on each call, so each presenter receives whatever View that
   * provider yields at that moment.
   */
  @Override
  public WebSignUpPresenter get() {
    return provideInstance(module, viewProvider);
  }

  public static WebSignUpPresenter provideInstance(WebSignUpModule module,
      Provider<View> viewProvider) {
    return proxyProvidePresenter(module, viewProvider.get());
  }

  public static WebSignUpModule_ProvidePresenterFactory create(WebSignUpModule module,
      Provider<View> viewProvider) {
    return new WebSignUpModule_ProvidePresenterFactory(module, viewProvider);
  }

  /**
   * A null from providePresenter makes Preconditions.checkNotNull throw NullPointerException
   * rather than return null to the caller.
   */
  public static WebSignUpPresenter proxyProvidePresenter(WebSignUpModule instance, View view) {
    return Preconditions.checkNotNull(instance.providePresenter(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
