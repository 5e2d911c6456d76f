/*
 * Supplies a MessagesInteractorImpl whose only dependency is SharedPreferences. get hands the held
 * module and preferences provider to provideInstance, which resolves the preferences and calls
 * provideMessagesInteractor through proxyProvideMessagesInteractor.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.ui.messages.item.MessagesInteractorImpl;

@SuppressWarnings("all")
public final class MessagesModule_ProvideMessagesInteractorFactory implements Factory<MessagesInteractorImpl> {
  private final MessagesModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MessagesModule_ProvideMessagesInteractorFactory(
      MessagesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public MessagesInteractorImpl get() {
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static MessagesInteractorImpl provideInstance(
      MessagesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    // The preferences provider is queried on every call, so each interactor receives whatever
    // instance that provider returns at that moment.
    return proxyProvideMessagesInteractor(module, sharedPreferencesProvider.get());
  }

  public static MessagesModule_ProvideMessagesInteractorFactory create(
      MessagesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MessagesModule_ProvideMessagesInteractorFactory(module, sharedPreferencesProvider);
  }

  public static MessagesInteractorImpl proxyProvideMessagesInteractor(
      MessagesModule instance, SharedPreferences sharedPreferences) {
    // A null interactor from the module becomes a NullPointerException with the message below
    // instead of being returned.
    return Preconditions.checkNotNull(
        instance.provideMessagesInteractor(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
