/*
 * Supplies a WebSignUpActivity with a presenter built from WebSignUpModule and with a shared
 * preference manager taken from a parent AppComponent. initialize chains a memoized view provider
 * into a memoized presenter provider, so the view provider must exist first. The AppComponent is
 * kept and asked again on each inject.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.di.modules.WebSignUpModule;
import valvatra.mirandakotlin.di.modules.WebSignUpModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.di.modules.WebSignUpModule_ProvideViewFactory;
import valvatra.mirandakotlin.ui.login.signup.WebSignUpActivity;
import valvatra.mirandakotlin.ui.login.signup.WebSignUpActivity_MembersInjector;
import valvatra.mirandakotlin.ui.login.signup.WebSignUpPresenter;

@SuppressWarnings("all")
public final class DaggerWebSignUpComponent implements WebSignUpComponent {
  /**
   * Memoized, and passed into the presenter factory so the presenter receives the view this module
   * supplies.
   */
  private Provider<WebSignUpPresenter.View> provideViewProvider;

  private Provider<WebSignUpPresenter> providePresenterProvider;

  private AppComponent appComponent;

  private DaggerWebSignUpComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideViewProvider = DoubleCheck.provider(WebSignUpModule_ProvideViewFactory.create(builder.webSignUpModule));
    // Reads provideViewProvider, so this line must follow the one above. Reversing them would hand
    // the factory a null provider.
    this.providePresenterProvider = DoubleCheck.provider(WebSignUpModule_ProvidePresenterFactory.create(builder.webSignUpModule, provideViewProvider));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(WebSignUpActivity activity) {
    injectWebSignUpActivity(activity);
  }

  private WebSignUpActivity injectWebSignUpActivity(WebSignUpActivity instance) {
    // The presenter is created on the first inject and reused for any later inject through this
    // component.
    WebSignUpActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    // Unlike the presenter, the shared preference manager is fetched anew on each call. A null
    // from the AppComponent throws NullPointerException after the presenter has already been set.
    WebSignUpActivity_MembersInjector.injectSharedPrefManager(instance, Preconditions.checkNotNull(appComponent.sharedPrefManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private WebSignUpModule webSignUpModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public WebSignUpComponent build() {
      // Both inputs are required, so build fails with the missing type's name instead of passing
      // null into initialize.
      if (webSignUpModule == null) {
        throw new IllegalStateException(WebSignUpModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWebSignUpComponent(this);
    }

    public Builder webSignUpModule(WebSignUpModule webSignUpModule) {
      this.webSignUpModule = Preconditions.checkNotNull(webSignUpModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
