/*
 * Builds TargetMessageActivity objects by calling the no-argument constructor and then filling the
 * audio manager and local storage fields through TargetMessageActivity_MembersInjector's static
 * helpers. get() delegates to provideInstance, which is static so it can run with providers alone.
 * Each call yields a new activity.
 */
package valvatra.mirandakotlin.ui.messages.dialog;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.utils.AudioManagerImpl;

public final class TargetMessageActivity_Factory implements Factory<TargetMessageActivity> {
  private final Provider<AudioManagerImpl> audioManagerProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public TargetMessageActivity_Factory(Provider<AudioManagerImpl> audioManagerProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.audioManagerProvider = audioManagerProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public TargetMessageActivity get() {
    return provideInstance(audioManagerProvider, localStorageProvider);
  }

  public static TargetMessageActivity provideInstance(
      Provider<AudioManagerImpl> audioManagerProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // Construction comes first because the helpers assign into an existing object. The audio
    // manager is set before local storage, so if the storage provider throws, no activity is
    // returned at all.
    TargetMessageActivity instance = new TargetMessageActivity();
    TargetMessageActivity_MembersInjector.injectAudioManager(instance, audioManagerProvider.get());
    TargetMessageActivity_MembersInjector.injectLocalStorage(instance, localStorageProvider.get());
    return instance;
  }

  public static TargetMessageActivity_Factory create(
      Provider<AudioManagerImpl> audioManagerProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new TargetMessageActivity_Factory(audioManagerProvider, localStorageProvider);
  }

  public static TargetMessageActivity newTargetMessageActivity() {
    return new TargetMessageActivity();
  }
}
