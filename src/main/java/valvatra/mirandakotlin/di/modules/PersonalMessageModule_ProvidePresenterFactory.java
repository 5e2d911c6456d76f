/*
 * Supplies PersonalMessagePresenter instances by taking an AudioManagerImpl and a MirandaApi from
 * their providers and passing both to PersonalMessageModule.providePresenter. Each get() runs
 * through provideInstance and then proxyProvidePresenter. Every call asks both providers again and
 * calls the module again, so this class caches nothing, and any sharing is decided by the
 * providers and the module.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.ui.messages.dialog.personal.PersonalMessagePresenter;
import valvatra.mirandakotlin.utils.AudioManagerImpl;

@SuppressWarnings({
    "unchecked",
    "cast"
})
public final class PersonalMessageModule_ProvidePresenterFactory implements Factory<PersonalMessagePresenter> {
  // Module whose providePresenter builds the presenter. It is not checked for null here, so a null
  // module fails with NullPointerException only when a presenter is requested.
  private final PersonalMessageModule module;

  private final Provider<AudioManagerImpl> audioManagerProvider;

  private final Provider<MirandaApi> mirandaApiProvider;

  public PersonalMessageModule_ProvidePresenterFactory(
      PersonalMessageModule module,
      Provider<AudioManagerImpl> audioManagerProvider,
      Provider<MirandaApi> mirandaApiProvider) {
    this.module = module;
    this.audioManagerProvider = audioManagerProvider;
    this.mirandaApiProvider = mirandaApiProvider;
  }

  @Override 
  public PersonalMessagePresenter get() {
    return provideInstance(module, audioManagerProvider, mirandaApiProvider);
  }

  // Java evaluates arguments left to right, so the audio manager is obtained before the API. If
  // either provider throws, the module method is never called.
  public static PersonalMessagePresenter provideInstance(PersonalMessageModule module, Provider<AudioManagerImpl> audioManagerProvider, Provider<MirandaApi> mirandaApiProvider) {
    return proxyProvidePresenter(module, audioManagerProvider.get(), mirandaApiProvider.get());
  }

  public static PersonalMessageModule_ProvidePresenterFactory create(PersonalMessageModule module, Provider<AudioManagerImpl> audioManagerProvider, Provider<MirandaApi> mirandaApiProvider) {
    return new PersonalMessageModule_ProvidePresenterFactory(module, audioManagerProvider, mirandaApiProvider);
  }

  public static PersonalMessagePresenter proxyProvidePresenter(PersonalMessageModule instance, AudioManagerImpl audioManager, MirandaApi mirandaApi) {
    // A null result from the module raises NullPointerException with this message instead of
    // handing null to the caller.
    return Preconditions.checkNotNull(instance.providePresenter(audioManager, mirandaApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
