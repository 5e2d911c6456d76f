/*
 * Builds a SignInFishkaPresenter on demand by taking a DiscountFacade from its provider and
 * handing it to SignInFishkaModule.providesPresenter, then rejecting a null result. get, the
 * static provideInstance and proxyProvidesPresenter form one chain. A caller that already holds a
 * DiscountFacade can start from proxyProvidesPresenter and skip the provider step.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.internal.DiscountFacade;
import valvatra.mirandakotlin.ui.discounts.signinfishka.SignInFishkaPresenter;

public final class SignInFishkaModule_ProvidesPresenterFactory implements Factory<SignInFishkaPresenter> {
  private final SignInFishkaModule module;

  private final Provider<DiscountFacade> discountFacadeProvider;

  public SignInFishkaModule_ProvidesPresenterFactory(SignInFishkaModule module,
      Provider<DiscountFacade> discountFacadeProvider) {
    this.module = module;
    this.discountFacadeProvider = discountFacadeProvider;
  }

  @Override
  public SignInFishkaPresenter get() {
    return provideInstance(module, discountFacadeProvider);
  }

  public static SignInFishkaPresenter provideInstance(SignInFishkaModule module,
      Provider<DiscountFacade> discountFacadeProvider) {
    // The facade is fetched anew on every call, so whether presenters share one DiscountFacade
    // depends on what that provider returns.
    return proxyProvidesPresenter(module, discountFacadeProvider.get());
  }

  public static SignInFishkaModule_ProvidesPresenterFactory create(SignInFishkaModule module,
      Provider<DiscountFacade> discountFacadeProvider) {
    return new SignInFishkaModule_ProvidesPresenterFactory(module, discountFacadeProvider);
  }

  public static SignInFishkaPresenter proxyProvidesPresenter(SignInFishkaModule instance,
      DiscountFacade discountFacade) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(
        instance.providesPresenter(discountFacade), "Cannot return null from a non-@Nullable @Provides method");
  }
}
