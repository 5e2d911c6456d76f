/*
 * Creates an ArchiveBillPresenter by resolving the SharedPreferences provider and passing the
 * result to ArchiveBillModule.providePresenter. get() forwards to provideInstance, which fetches
 * the preferences, and then to proxyProvidePresenter, which calls the module and throws a
 * NullPointerException if the module returns null. No presenter is stored, so each get() resolves
 * the preferences and calls the module anew.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.ui.archivebill.ArchiveBillPresenter;

public final class ArchiveBillModule_ProvidePresenterFactory implements Factory<ArchiveBillPresenter> {
  private final ArchiveBillModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ArchiveBillModule_ProvidePresenterFactory(
      ArchiveBillModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ArchiveBillPresenter get() {
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static ArchiveBillPresenter provideInstance(
      ArchiveBillModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    // The preferences are fetched here on each call, not when the factory is created, so a
    // provider failure appears only at injection time.
    return proxyProvidePresenter(module, sharedPreferencesProvider.get());
  }

  public static ArchiveBillModule_ProvidePresenterFactory create(
      ArchiveBillModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ArchiveBillModule_ProvidePresenterFactory(module, sharedPreferencesProvider);
  }

  public static ArchiveBillPresenter proxyProvidePresenter(
      ArchiveBillModule instance, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.providePresenter(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
