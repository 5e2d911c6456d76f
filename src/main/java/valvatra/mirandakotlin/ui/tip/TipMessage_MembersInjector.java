/*
 * Supplies a TipMessage with its AudioManagerImpl. The provider given at construction is queried
 * once per injectMembers call. injectAudioManager writes the result to the audioManager field, and
 * other code can also call it with its own instance.
 */
package valvatra.mirandakotlin.ui.tip;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.mirandakotlin.utils.AudioManagerImpl;

public final class TipMessage_MembersInjector implements MembersInjector<TipMessage> {
  private final Provider<AudioManagerImpl> audioManagerProvider;

  public TipMessage_MembersInjector(Provider<AudioManagerImpl> audioManagerProvider) {
    this.audioManagerProvider = audioManagerProvider;
  }

  public static MembersInjector<TipMessage> create(
      Provider<AudioManagerImpl> audioManagerProvider) {
    return new TipMessage_MembersInjector(audioManagerProvider);
  }

  @Override
  public void injectMembers(TipMessage instance) {
    injectAudioManager(instance, audioManagerProvider.get());
  }

  public static void injectAudioManager(TipMessage instance,
      AudioManagerImpl audioManager) {
    // A plain assignment that replaces any audio manager already present.
    instance.audioManager = audioManager;
  }
}
