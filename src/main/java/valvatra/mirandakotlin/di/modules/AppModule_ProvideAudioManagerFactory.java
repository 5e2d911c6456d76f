/*
 * Supplies the module's audio manager. get() calls provideInstance(), which calls the proxy, which
 * calls the module's provideAudioManager() and throws NullPointerException on a null result.
 * Nothing is cached, so each get() calls the module again.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.utils.AudioManagerImpl;

public final class AppModule_ProvideAudioManagerFactory implements Factory<AudioManagerImpl> {
  private final AppModule module;

  public AppModule_ProvideAudioManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AudioManagerImpl get() {
    return provideInstance(module);
  }

  public static AudioManagerImpl provideInstance(AppModule module) {
    return proxyProvideAudioManager(module);
  }

  public static AppModule_ProvideAudioManagerFactory create(AppModule module) {
    return new AppModule_ProvideAudioManagerFactory(module);
  }

  public static AudioManagerImpl proxyProvideAudioManager(AppModule instance) {
    // The message names the rule that was broken: the module method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideAudioManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
