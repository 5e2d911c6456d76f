/*
 * Wires a PhoneCallPresenter into PhoneDialog. The builder takes a PhoneCallModule and an
 * AppComponent. initialize creates a cached view provider, a shared preferences provider that
 * reads the AppComponent on each request, and a cached presenter provider built from those two.
 * Because the presenter provider is wrapped in DoubleCheck, every dialog injected through one
 * component instance receives the same presenter.
 */
package valvatra.mirandakotlin.di.components;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.di.modules.ApiModule;
import valvatra.mirandakotlin.di.modules.PhoneCallModule;
import valvatra.mirandakotlin.di.modules.PhoneCallModule_ProvidePhoneCallPresenterFactory;
import valvatra.mirandakotlin.di.modules.PhoneCallModule_ProvideViewFactory;
import valvatra.mirandakotlin.ui.call.PhoneCallPresenter;
import valvatra.mirandakotlin.ui.call.PhoneCallView;
import valvatra.mirandakotlin.ui.call.PhoneDialog;
import valvatra.mirandakotlin.ui.call.PhoneDialog_MembersInjector;

public final class DaggerPhoneCallComponent implements PhoneCallComponent {
  private Provider<PhoneCallView> provideViewProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private Provider<PhoneCallPresenter> providePhoneCallPresenterProvider;

  private DaggerPhoneCallComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The view and shared preferences providers must exist before the presenter factory is created,
   * because the factory keeps the references it is given.
   */
  private void initialize(final Builder builder) {
    this.provideViewProvider = DoubleCheck.provider(PhoneCallModule_ProvideViewFactory.create(builder.phoneCallModule));
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    this.providePhoneCallPresenterProvider = DoubleCheck.provider(PhoneCallModule_ProvidePhoneCallPresenterFactory.create(builder.phoneCallModule, provideViewProvider, sharedPreferencesProvider));
  }

  @Override
  public void inject(PhoneDialog phoneDialog) {
    injectPhoneDialog(phoneDialog);
  }

  /**
   * The first call creates the view and then the presenter; later calls reuse the cached
   * presenter.
   */
  private PhoneDialog injectPhoneDialog(PhoneDialog instance) {
    PhoneDialog_MembersInjector.injectPresenter(instance, providePhoneCallPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private PhoneCallModule phoneCallModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both the module and the AppComponent are required; a missing one throws
     * IllegalStateException naming its type.
     */
    public PhoneCallComponent build() {
      if (phoneCallModule == null) {
        throw new IllegalStateException(PhoneCallModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhoneCallComponent(this);
    }

    public Builder phoneCallModule(PhoneCallModule phoneCallModule) {
      this.phoneCallModule = Preconditions.checkNotNull(phoneCallModule);
      return this;
    }

    /**
     * The ApiModule is null-checked but not stored, so it has no effect on what build produces.
     */
    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Not cached: each get() calls appComponent.sharedPreferences() again and throws
   * NullPointerException on a null result.
   */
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
