/*
 * Gives a RatingMessageActivity its audio manager and translate manager. Two Dagger providers are
 * kept, and injectMembers reads one value from each and assigns it through the static setters
 * below.
 */
package valvatra.mirandakotlin.ui.rating;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.utils.AudioManagerImpl;

public final class RatingMessageActivity_MembersInjector implements MembersInjector<RatingMessageActivity> {
  private final Provider<AudioManagerImpl> audioManagerProvider;

  private final Provider<TranslateManagerImpl> translateManagerImplProvider;

  public RatingMessageActivity_MembersInjector(Provider<AudioManagerImpl> audioManagerProvider,
      Provider<TranslateManagerImpl> translateManagerImplProvider) {
    this.audioManagerProvider = audioManagerProvider;
    this.translateManagerImplProvider = translateManagerImplProvider;
  }

  public static MembersInjector<RatingMessageActivity> create(
      Provider<AudioManagerImpl> audioManagerProvider,
      Provider<TranslateManagerImpl> translateManagerImplProvider) {
    return new RatingMessageActivity_MembersInjector(
        audioManagerProvider, translateManagerImplProvider);
  }

  /**
   * The audio manager is set first, then the translate manager. Each get() call may return a new
   * or a shared object, depending on the provider.
   */
  @Override
  public void injectMembers(RatingMessageActivity instance) {
    injectAudioManager(instance, audioManagerProvider.get());
    injectTranslateManagerImpl(instance, translateManagerImplProvider.get());
  }

  public static void injectAudioManager(
      RatingMessageActivity instance, AudioManagerImpl audioManager) {
    instance.audioManager = audioManager;
  }

  /**
   * Writes the activity's translateManagerImpl field directly. The field must not be private, and
   * null is stored as given.
   */
  public static void injectTranslateManagerImpl(
      RatingMessageActivity instance, TranslateManagerImpl translateManagerImpl) {
    instance.translateManagerImpl = translateManagerImpl;
  }
}
