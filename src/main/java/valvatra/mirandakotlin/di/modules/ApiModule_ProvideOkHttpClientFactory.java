/*
 * Supplies OkHttpClient by resolving shared preferences, context and local storage from three
 * providers and passing them to ApiModule.provideOkHttpClient.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  /**
   * The three providers are kept unresolved, so none of these dependencies is created until a
   * client is actually requested.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public ApiModule_ProvideOkHttpClientFactory(
      ApiModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * Each get resolves all three providers and calls the module again; this factory holds no client
   * between calls.
   */
  @Override
  public OkHttpClient get() {
    return provideInstance(
        module, sharedPreferencesProvider, contextProvider, localStorageProvider);
  }

  public static OkHttpClient provideInstance(
      ApiModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // Arguments are resolved left to right: shared preferences, then context, then local storage.
    // An exception from an earlier provider means the later ones are never asked.
    return proxyProvideOkHttpClient(
        module, sharedPreferencesProvider.get(), contextProvider.get(), localStorageProvider.get());
  }

  /**
   * Only stores the providers; resolution is deferred to get.
   */
  public static ApiModule_ProvideOkHttpClientFactory create(
      ApiModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new ApiModule_ProvideOkHttpClientFactory(
        module, sharedPreferencesProvider, contextProvider, localStorageProvider);
  }

  /**
   * For callers that hold the three values already; a null client from the module throws
   * NullPointerException with the message below.
   */
  public static OkHttpClient proxyProvideOkHttpClient(
      ApiModule instance,
      SharedPreferences sharedPreferences,
      Context context,
      LocalStorageImpl localStorage) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(sharedPreferences, context, localStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
