/*
 * Creates NetworkObserver instances for Dagger. get() delegates to provideInstance, which pulls a
 * Context and an AudioManagerImpl from their providers and calls the constructor, so this factory
 * caches nothing and each get() yields a new observer. create only wraps the two providers, and
 * newNetworkObserver builds an observer from ready values.
 */
package valvatra.mirandakotlin;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.utils.AudioManagerImpl;

public final class NetworkObserver_Factory implements Factory<NetworkObserver> {
  private final Provider<Context> contextProvider;

  private final Provider<AudioManagerImpl> audioManagerProvider;

  public NetworkObserver_Factory(Provider<Context> contextProvider,
      Provider<AudioManagerImpl> audioManagerProvider) {
    this.contextProvider = contextProvider;
    this.audioManagerProvider = audioManagerProvider;
  }

  @Override
  public NetworkObserver get() {
    return provideInstance(contextProvider, audioManagerProvider);
  }

  public static NetworkObserver provideInstance(Provider<Context> contextProvider,
      Provider<AudioManagerImpl> audioManagerProvider) {
    // Context is fetched before the audio manager; a provider that throws stops construction
    // before the constructor runs.
    return new NetworkObserver(contextProvider.get(), audioManagerProvider.get());
  }

  public static NetworkObserver_Factory create(Provider<Context> contextProvider,
      Provider<AudioManagerImpl> audioManagerProvider) {
    return new NetworkObserver_Factory(contextProvider, audioManagerProvider);
  }

  public static NetworkObserver newNetworkObserver(Context context,
      AudioManagerImpl audioManager) {
    return new NetworkObserver(context, audioManager);
  }
}
