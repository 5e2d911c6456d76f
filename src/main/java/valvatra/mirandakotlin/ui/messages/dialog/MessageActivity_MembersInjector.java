/*
 * Assigns an AudioManagerImpl from its provider to the audioManager field of an existing
 * MessageActivity. The static injectAudioManager does the assignment and is also called by
 * MessageActivity_Factory after it constructs an activity, so both paths set the field the same
 * way. The field must stay visible within this package.
 */
package valvatra.mirandakotlin.ui.messages.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.mirandakotlin.utils.AudioManagerImpl;

public final class MessageActivity_MembersInjector implements MembersInjector<MessageActivity> {
  private final Provider<AudioManagerImpl> audioManagerProvider;

  public MessageActivity_MembersInjector(Provider<AudioManagerImpl> audioManagerProvider) {
    this.audioManagerProvider = audioManagerProvider;
  }

  public static MembersInjector<MessageActivity> create(
      Provider<AudioManagerImpl> audioManagerProvider) {
    return new MessageActivity_MembersInjector(audioManagerProvider);
  }

  @Override
  public void injectMembers(MessageActivity instance) {
    injectAudioManager(instance, audioManagerProvider.get());
  }

  public static void injectAudioManager(MessageActivity instance,
      AudioManagerImpl audioManager) {
    instance.audioManager = audioManager;
  }
}
