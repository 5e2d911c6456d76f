package valvatra.mirandakotlin.ui.call;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneCallPresenter_Factory implements Factory<PhoneCallPresenter> {
  private final Provider<PhoneCallView> viewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PhoneCallPresenter_Factory(Provider<PhoneCallView> viewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.viewProvider = viewProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PhoneCallPresenter get() {
    // No caching here: each call makes a new presenter and calls get on both providers again.
    return provideInstance(viewProvider, sharedPreferencesProvider);
  }

  public static PhoneCallPresenter provideInstance(Provider<PhoneCallView> viewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PhoneCallPresenter(viewProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Same effect as the constructor; it only stores the providers and resolves nothing.
   */
  public static PhoneCallPresenter_Factory create(Provider<PhoneCallView> viewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PhoneCallPresenter_Factory(viewProvider, sharedPreferencesProvider);
  }

  public static PhoneCallPresenter newPhoneCallPresenter(PhoneCallView view,
      SharedPreferences sharedPreferences) {
    return new PhoneCallPresenter(view, sharedPreferences);
  }
}
