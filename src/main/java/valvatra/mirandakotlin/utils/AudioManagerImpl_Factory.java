/*
 * Builds AudioManagerImpl instances for Dagger from a Context Provider. get() delegates to
 * provideInstance, which asks the Provider for a Context each time and constructs a new
 * AudioManagerImpl, so every get() call returns a separate object.
 */
package valvatra.mirandakotlin.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioManagerImpl_Factory implements Factory<AudioManagerImpl> {
  private final Provider<Context> contextProvider;

  public AudioManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManagerImpl get() {
    return provideInstance(contextProvider);
  }

  public static AudioManagerImpl provideInstance(Provider<Context> contextProvider) {
    return new AudioManagerImpl(contextProvider.get());
  }

  public static AudioManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new AudioManagerImpl_Factory(contextProvider);
  }

  /**
   * Skips the Provider and constructs directly from the given Context.
   */
  public static AudioManagerImpl newAudioManagerImpl(Context context) {
    return new AudioManagerImpl(context);
  }
}
