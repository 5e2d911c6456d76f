/*
 * Fills the audio manager and local storage fields of an existing TargetMessageActivity from two
 * providers. injectMembers queries each provider once and assigns the values in order through the
 * public static helpers. TargetMessageActivity_Factory calls the same helpers when it builds an
 * activity, so both paths stay in step.
 */
package valvatra.mirandakotlin.ui.messages.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.utils.AudioManagerImpl;

public final class TargetMessageActivity_MembersInjector implements MembersInjector<TargetMessageActivity> {
  private final Provider<AudioManagerImpl> audioManagerProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public TargetMessageActivity_MembersInjector(Provider<AudioManagerImpl> audioManagerProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.audioManagerProvider = audioManagerProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<TargetMessageActivity> create(
      Provider<AudioManagerImpl> audioManagerProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new TargetMessageActivity_MembersInjector(audioManagerProvider, localStorageProvider);
  }

  /**
   * Each call fetches values from the providers again, so injecting the same activity twice
   * overwrites both fields with whatever the providers return on the second call.
   */
  @Override
  public void injectMembers(TargetMessageActivity instance) {
    injectAudioManager(instance, audioManagerProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }

  public static void injectAudioManager(TargetMessageActivity instance,
      AudioManagerImpl audioManager) {
    instance.audioManager = audioManager;
  }

  public static void injectLocalStorage(TargetMessageActivity instance,
      LocalStorageImpl localStorage) {
    instance.localStorage = localStorage;
  }
}
