/*
 * Creates a MessageActivity with its no-argument constructor, then assigns its audio manager
 * through MessageActivity_MembersInjector's static helper, reusing that assignment instead of
 * repeating it.
 */
package valvatra.mirandakotlin.ui.messages.dialog;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.utils.AudioManagerImpl;

public final class MessageActivity_Factory implements Factory<MessageActivity> {
  private final Provider<AudioManagerImpl> audioManagerProvider;

  public MessageActivity_Factory(Provider<AudioManagerImpl> audioManagerProvider) {
    this.audioManagerProvider = audioManagerProvider;
  }

  @Override
  public MessageActivity get() {
    return provideInstance(audioManagerProvider);
  }

  /**
   * The audio manager provider is queried once for each activity built.
   */
  public static MessageActivity provideInstance(Provider<AudioManagerImpl> audioManagerProvider) {
    MessageActivity instance = new MessageActivity();
    MessageActivity_MembersInjector.injectAudioManager(instance, audioManagerProvider.get());
    return instance;
  }

  public static MessageActivity_Factory create(
      Provider<AudioManagerImpl> audioManagerProvider) {
    return new MessageActivity_Factory(audioManagerProvider);
  }

  /**
   * Returns an activity with no injection done, so audioManager keeps whatever value
   * MessageActivity's own construction gives it.
   */
  public static MessageActivity newMessageActivity() {
    return new MessageActivity();
  }
}
