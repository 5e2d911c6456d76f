/*
 * Wires SignInFishkaFragment to a presenter that SignInFishkaModule builds from the DiscountFacade
 * exposed by AppComponent. The builder requires AppComponent, initialize links the facade adapter
 * into a cached presenter provider, and inject sets that presenter on the fragment.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.di.ApiDataModule;
import valvatra.data.internal.DiscountFacade;
import valvatra.mirandakotlin.di.modules.SignInFishkaModule;
import valvatra.mirandakotlin.di.modules.SignInFishkaModule_ProvidesPresenterFactory;
import valvatra.mirandakotlin.ui.discounts.signinfishka.SignInFishkaFragment;
import valvatra.mirandakotlin.ui.discounts.signinfishka.SignInFishkaFragment_MembersInjector;
import valvatra.mirandakotlin.ui.discounts.signinfishka.SignInFishkaPresenter;

public final class DaggerSignInFishkaComponent implements SignInFishkaComponent {
  private DiscountFacadeProvider discountFacadeProvider;

  private Provider<SignInFishkaPresenter> providesPresenterProvider;

  private DaggerSignInFishkaComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.discountFacadeProvider =
        new DiscountFacadeProvider(builder.appComponent);
    // DoubleCheck keeps the first presenter, so every fragment injected through one component
    // instance shares it.
    this.providesPresenterProvider =
        DoubleCheck.provider(
            SignInFishkaModule_ProvidesPresenterFactory.create(
                builder.signInFishkaModule, discountFacadeProvider));
  }

  @Override
  public void inject(SignInFishkaFragment signInFishkaFragment) {
    injectSignInFishkaFragment(signInFishkaFragment);
  }

  private SignInFishkaFragment injectSignInFishkaFragment(SignInFishkaFragment instance) {
    SignInFishkaFragment_MembersInjector.injectPresenter(
        instance, providesPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SignInFishkaModule signInFishkaModule;

    private AppComponent appComponent;

    private Builder() {}

    public SignInFishkaComponent build() {
      // SignInFishkaModule is optional and defaults to a new instance; only AppComponent is
      // required.
      if (signInFishkaModule == null) {
        this.signInFishkaModule = new SignInFishkaModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSignInFishkaComponent(this);
    }

    public Builder signInFishkaModule(SignInFishkaModule signInFishkaModule) {
      this.signInFishkaModule = Preconditions.checkNotNull(signInFishkaModule);
      return this;
    }

    /**
     * The argument is null-checked and then discarded, because this graph uses nothing from
     * ApiDataModule.
     */
    @Deprecated
    public Builder apiDataModule(ApiDataModule apiDataModule) {
      Preconditions.checkNotNull(apiDataModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class DiscountFacadeProvider implements Provider<DiscountFacade> {
    private final AppComponent appComponent;

    DiscountFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Reads the facade from AppComponent on each call. A null result throws here, when the
     * presenter is first created, rather than at build.
     */
    @Override
    public DiscountFacade get() {
      return Preconditions.checkNotNull(
          appComponent.discountFacade(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
