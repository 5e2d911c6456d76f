/*
 * Creates an ArchiveInteractorImpl by resolving SharedPreferences and passing it to
 * ArchiveModule.provideArchiveInteractor. get() goes through provideInstance, which fetches the
 * preferences, to proxyProvideArchiveInteractor, which calls the module and throws a
 * NullPointerException with the given message on a null result. Nothing is cached, so each get()
 * builds from a fresh resolution.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.ui.archive.item.ArchiveInteractorImpl;

/**
 * Its product type matches the archiveInteractorProvider parameter of
 * ArchiveModule_ProvideArchivePresenterFactory, so an instance can feed that factory.
 */
public final class ArchiveModule_ProvideArchiveInteractorFactory
    implements Factory<ArchiveInteractorImpl> {
  private final ArchiveModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ArchiveModule_ProvideArchiveInteractorFactory(
      ArchiveModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ArchiveInteractorImpl get() {
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static ArchiveInteractorImpl provideInstance(
      ArchiveModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return proxyProvideArchiveInteractor(module, sharedPreferencesProvider.get());
  }

  public static ArchiveModule_ProvideArchiveInteractorFactory create(
      ArchiveModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ArchiveModule_ProvideArchiveInteractorFactory(module, sharedPreferencesProvider);
  }

  public static ArchiveInteractorImpl proxyProvideArchiveInteractor(
      ArchiveModule instance, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.provideArchiveInteractor(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
