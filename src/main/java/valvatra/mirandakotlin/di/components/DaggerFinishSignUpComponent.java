/*
 * Builds the object graph that gives a FinishSignUpActivity its FinishSignUpPresenter, using a
 * FinishSignUpModule and an AppComponent collected by the Builder. build checks that both inputs
 * are present, the constructor runs initialize once to wire the providers, and inject later pulls
 * the presenter from that wiring. The view, interactor and presenter providers are wrapped by
 * DoubleCheck, so each object is created once per component and reused by every later inject call.
 * The signup facade, local storage and shared preferences are fetched from the AppComponent
 * whenever a factory asks for them.
 */
package valvatra.mirandakotlin.di.components;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.SignUpFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.SignUpInteractor;
import valvatra.mirandakotlin.di.modules.FinishSignUpModule;
import valvatra.mirandakotlin.di.modules.FinishSignUpModule_InteractorFactory;
import valvatra.mirandakotlin.di.modules.FinishSignUpModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.di.modules.FinishSignUpModule_ProvideViewFactory;
import valvatra.mirandakotlin.ui.login.signup.FinishSignUpActivity;
import valvatra.mirandakotlin.ui.login.signup.FinishSignUpActivity_MembersInjector;
import valvatra.mirandakotlin.ui.login.signup.FinishSignUpPresenter;
import valvatra.mirandakotlin.ui.login.signup.FinishSignUpView;

public final class DaggerFinishSignUpComponent implements FinishSignUpComponent {
  private Provider<SignUpInteractor> interactorProvider;

  /**
   * Shared by the interactor and presenter factories, so both read local storage through the same
   * AppComponent-backed lookup.
   */
  private LocalStorageProvider localStorageProvider;

  private Provider<FinishSignUpPresenter> providePresenterProvider;

  private Provider<FinishSignUpView> provideViewProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private SignUpFacadeProvider signUpFacadeProvider;

  private DaggerFinishSignUpComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each field must be assigned before it is handed to a factory, because the factory keeps the
   * provider reference it is given; passing a field that is still null would leave that factory
   * holding null.
   */
  private void initialize(final Builder builder) {
    this.provideViewProvider =
        DoubleCheck.provider(FinishSignUpModule_ProvideViewFactory.create(builder.finishSignUpModule));
    this.signUpFacadeProvider = new SignUpFacadeProvider(builder.appComponent);
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    // Wrapped in DoubleCheck, so the SignUpInteractor is built on the first get and that same
    // instance goes to the presenter.
    this.interactorProvider =
        DoubleCheck.provider(FinishSignUpModule_InteractorFactory.create(builder.finishSignUpModule, signUpFacadeProvider, localStorageProvider));
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    // Needs all four providers assigned above, which is why it is created last.
    this.providePresenterProvider = DoubleCheck.provider(FinishSignUpModule_ProvidePresenterFactory.create(builder.finishSignUpModule, provideViewProvider, interactorProvider, sharedPreferencesProvider, localStorageProvider));
  }

  @Override
  public void inject(FinishSignUpActivity activity) {
    injectFinishSignUpActivity(activity);
  }

  private FinishSignUpActivity injectFinishSignUpActivity(FinishSignUpActivity instance) {
    // The presenter is taken from a DoubleCheck provider, so a second activity injected through
    // this component receives the same presenter instance.
    FinishSignUpActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private FinishSignUpModule finishSignUpModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both inputs are required; a missing one fails here with an IllegalStateException naming the
     * class, rather than later inside a factory.
     */
    public FinishSignUpComponent build() {
      if (finishSignUpModule == null) {
        throw new IllegalStateException(FinishSignUpModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFinishSignUpComponent(this);
    }

    public Builder finishSignUpModule(FinishSignUpModule finishSignUpModule) {
      // Rejects null at once with a NullPointerException, so build only has to detect a setter
      // that was never called.
      this.finishSignUpModule = Preconditions.checkNotNull(finishSignUpModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Holds no cache: each get calls AppComponent.signUpFacade again and throws NullPointerException
   * with the given message if that call returns null.
   */
  private static class SignUpFacadeProvider implements Provider<SignUpFacadeImpl> {
    private final AppComponent appComponent;

    SignUpFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SignUpFacadeImpl get() {
      return Preconditions.checkNotNull(appComponent.signUpFacade(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
    private final AppComponent appComponent;

    LocalStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStorageImpl get() {
      return Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    SharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
