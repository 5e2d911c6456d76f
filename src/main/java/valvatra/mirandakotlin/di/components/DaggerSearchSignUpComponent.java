/*
 * Supplies a SearchDialog with a translate manager, local storage and a presenter. initialize
 * links SearchSignInModule factories so that the interactor uses the sign-up facade and local
 * storage, and the presenter uses the view, the interactor, shared preferences and local storage.
 * The view, interactor and presenter are each built once per component through DoubleCheck. The
 * translate manager and the dialog's own local storage are read straight from the AppComponent at
 * injection time, which is why the component also keeps the AppComponent itself.
 */
package valvatra.mirandakotlin.di.components;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.SignUpFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.SignUpInteractor;
import valvatra.mirandakotlin.di.modules.SearchSignInModule;
import valvatra.mirandakotlin.di.modules.SearchSignInModule_InteractorFactory;
import valvatra.mirandakotlin.di.modules.SearchSignInModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.di.modules.SearchSignInModule_ProvideViewFactory;
import valvatra.mirandakotlin.ui.login.signup.search.SearchDialog;
import valvatra.mirandakotlin.ui.login.signup.search.SearchDialog_MembersInjector;
import valvatra.mirandakotlin.ui.login.signup.search.SearchPresenter;
import valvatra.mirandakotlin.ui.login.signup.search.SearchSignInView;

public final class DaggerSearchSignUpComponent implements SearchSignUpComponent {
  private Provider<SearchSignInView> provideViewProvider;

  private SignUpFacadeProvider signUpFacadeProvider;

  private LocalStorageProvider localStorageProvider;

  private Provider<SignUpInteractor> interactorProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private Provider<SearchPresenter> providePresenterProvider;

  /**
   * Kept for injectSearchDialog, which calls translateManager() and localStorage() directly
   * instead of going through providers.
   */
  private AppComponent appComponent;

  private DaggerSearchSignUpComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned first so that the direct lookups in injectSearchDialog always have a non-null
    // AppComponent, since build refuses a null one.
    this.appComponent = builder.appComponent;
    this.provideViewProvider = DoubleCheck.provider(SearchSignInModule_ProvideViewFactory.create(builder.searchSignInModule));
    this.signUpFacadeProvider = new SignUpFacadeProvider(builder.appComponent);
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    // Local storage reaches the interactor through the adapter, and the presenter gets it through
    // the same adapter again. Whether those two and the dialog's direct copy are the same object
    // depends on AppComponent.localStorage().
    this.interactorProvider = DoubleCheck.provider(SearchSignInModule_InteractorFactory.create(builder.searchSignInModule, signUpFacadeProvider, localStorageProvider));
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    this.providePresenterProvider = DoubleCheck.provider(SearchSignInModule_ProvidePresenterFactory.create(builder.searchSignInModule, provideViewProvider, interactorProvider, sharedPreferencesProvider, localStorageProvider));
  }

  @Override
  public void inject(SearchDialog dialog) {
    injectSearchDialog(dialog);
  }

  private SearchDialog injectSearchDialog(SearchDialog instance) {
    // Injection runs in a fixed order: translate manager, then local storage, then presenter. If
    // an AppComponent method returns null, NullPointerException is thrown and the fields after it
    // stay unset.
    SearchDialog_MembersInjector.injectTranslate(instance, Preconditions.checkNotNull(
            appComponent.translateManager(), "Cannot return null from a non-@Nullable component method"));
    SearchDialog_MembersInjector.injectLocalStorage(instance, Preconditions.<LocalStorageImpl>checkNotNull(
            appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
    // The first dialog injected builds the view, the interactor and the presenter, and later
    // dialogs on this component reuse that presenter.
    SearchDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SearchSignInModule searchSignInModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Unlike SearchAddressComponent's builder, this one has no defaults: both the module and the
     * AppComponent must be set explicitly, or build throws IllegalStateException.
     */
    public SearchSignUpComponent build() {
      if (searchSignInModule == null) {
        throw new IllegalStateException(SearchSignInModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchSignUpComponent(this);
    }

    public Builder searchSignInModule(SearchSignInModule searchSignInModule) {
      this.searchSignInModule = Preconditions.checkNotNull(searchSignInModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * The adapters below forward to the AppComponent on every get() and throw NullPointerException
   * rather than return null. The interactor and presenter factories take them as Provider
   * arguments.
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
