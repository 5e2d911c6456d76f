/*
 * Produces PhoneCallPresenter objects by fetching a PhoneCallView and a SharedPreferences from
 * providers and passing both to PhoneCallModule.providePhoneCallPresenter. The path is get(), then
 * provideInstance, then proxyProvidePhoneCallPresenter, and each get() repeats all three steps.
 * Any reuse of the view or the preferences therefore depends on how the injected providers behave.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.ui.call.PhoneCallPresenter;
import valvatra.mirandakotlin.ui.call.PhoneCallView;

@SuppressWarnings({
    "unchecked",
    "cast"
})
public final class PhoneCallModule_ProvidePhoneCallPresenterFactory implements Factory<PhoneCallPresenter> {
  private final PhoneCallModule module;

  private final Provider<PhoneCallView> viewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PhoneCallModule_ProvidePhoneCallPresenterFactory(
      PhoneCallModule module,
      Provider<PhoneCallView> viewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Stores the module and providers only. Nothing is resolved until get(), so construction
    // cannot fail on a missing dependency.
    this.module = module;
    this.viewProvider = viewProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override 
  public PhoneCallPresenter get() {
    return provideInstance(module, viewProvider, sharedPreferencesProvider);
  }

  public static PhoneCallPresenter provideInstance(PhoneCallModule module, Provider<PhoneCallView> viewProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    // The view is resolved before the preferences; if either provider throws, the module method
    // does not run.
    return proxyProvidePhoneCallPresenter(module, viewProvider.get(), sharedPreferencesProvider.get());
  }

  public static PhoneCallModule_ProvidePhoneCallPresenterFactory create(PhoneCallModule module, Provider<PhoneCallView> viewProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PhoneCallModule_ProvidePhoneCallPresenterFactory(module, viewProvider, sharedPreferencesProvider);
  }

  public static PhoneCallPresenter proxyProvidePhoneCallPresenter(PhoneCallModule instance, PhoneCallView view, SharedPreferences sharedPreferences) {
    // A null from providePhoneCallPresenter becomes a NullPointerException with this message
    // rather than a null presenter.
    return Preconditions.checkNotNull(instance.providePhoneCallPresenter(view, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
