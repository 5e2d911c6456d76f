/*
 * Sets the audio manager and translation manager fields of an existing SkillMessageActivity from
 * two Dagger Providers. injectMembers takes one value from each Provider, audio first, and hands
 * it to the matching static method, which only assigns the field. No presenter is injected here,
 * unlike the other activity injectors in this package.
 */
package valvatra.mirandakotlin.ui.rating.skill;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.utils.AudioManagerImpl;

public final class SkillMessageActivity_MembersInjector implements MembersInjector<SkillMessageActivity> {
  private final Provider<AudioManagerImpl> audioManagerProvider;

  private final Provider<TranslateManagerImpl> translateManagerImplProvider;

  public SkillMessageActivity_MembersInjector(Provider<AudioManagerImpl> audioManagerProvider,
      Provider<TranslateManagerImpl> translateManagerImplProvider) {
    this.audioManagerProvider = audioManagerProvider;
    this.translateManagerImplProvider = translateManagerImplProvider;
  }

  public static MembersInjector<SkillMessageActivity> create(
      Provider<AudioManagerImpl> audioManagerProvider,
      Provider<TranslateManagerImpl> translateManagerImplProvider) {
    return new SkillMessageActivity_MembersInjector(audioManagerProvider, translateManagerImplProvider);
  }

  @Override
  public void injectMembers(SkillMessageActivity instance) {
    // Each Provider is queried once per call. If the audio Provider throws, the translation field
    // is not touched.
    injectAudioManager(instance, audioManagerProvider.get());
    injectTranslateManagerImpl(instance, translateManagerImplProvider.get());
  }

  public static void injectAudioManager(SkillMessageActivity instance,
      AudioManagerImpl audioManager) {
    instance.audioManager = audioManager;
  }

  /**
   * Writes a field named translateManagerImpl, while the other injectors here write one named
   * translateManager.
   */
  public static void injectTranslateManagerImpl(SkillMessageActivity instance,
      TranslateManagerImpl translateManagerImpl) {
    instance.translateManagerImpl = translateManagerImpl;
  }
}
