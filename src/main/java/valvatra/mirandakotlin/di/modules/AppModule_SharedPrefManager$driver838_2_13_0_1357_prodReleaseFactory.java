/*
 * Supplies SharedPrefManagerImpl objects to a Dagger graph by taking SharedPreferences from an
 * injected Provider and passing it to a method on AppModule. get() goes through provideInstance,
 * which fetches the preferences, and then through the static proxy, which runs the module method
 * and rejects a null result. Nothing is cached here, so each get() call runs the module method
 * again.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;

public final class AppModule_SharedPrefManager$driver838_2_13_0_1357_prodReleaseFactory
    implements Factory<SharedPrefManagerImpl> {

  private final AppModule module;

  /**
   * Queried once per get() call, just before the module method runs.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_SharedPrefManager$driver838_2_13_0_1357_prodReleaseFactory(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPrefManagerImpl get() {
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static SharedPrefManagerImpl provideInstance(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return proxySharedPrefManager$driver838_2_13_0_1357_prodRelease(module, sharedPreferencesProvider.get());
  }

  public static AppModule_SharedPrefManager$driver838_2_13_0_1357_prodReleaseFactory create(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_SharedPrefManager$driver838_2_13_0_1357_prodReleaseFactory(module, sharedPreferencesProvider);
  }

  public static SharedPrefManagerImpl proxySharedPrefManager$driver838_2_13_0_1357_prodRelease(
      AppModule instance, SharedPreferences sharedPreferences) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // callers never receive null from this factory.
    return Preconditions.checkNotNull(instance.sharedPrefManager$driver838_2_13_0_1357_prodRelease(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
