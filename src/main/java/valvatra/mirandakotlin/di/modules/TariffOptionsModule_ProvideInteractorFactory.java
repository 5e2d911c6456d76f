/*
 * Creates a TariffOptionsInteractor from a MirandaApi and an Android Context through
 * TariffOptionsModule.provideInteractor. Both dependencies come from providers stored at
 * construction. They are resolved only when get() runs, the API first and the Context second.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.ui.tariff.options.TariffOptionsInteractor;

public final class TariffOptionsModule_ProvideInteractorFactory implements Factory<TariffOptionsInteractor> {
  private final TariffOptionsModule module;

  private final Provider<MirandaApi> apiProvider;

  private final Provider<Context> contextProvider;

  public TariffOptionsModule_ProvideInteractorFactory(
      TariffOptionsModule module,
      Provider<MirandaApi> apiProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override public TariffOptionsInteractor get() {
    return provideInstance(module, apiProvider, contextProvider);
  }

  public static TariffOptionsInteractor provideInstance(TariffOptionsModule module, Provider<MirandaApi> apiProvider, Provider<Context> contextProvider) {
    return proxyProvideInteractor(module, apiProvider.get(), contextProvider.get());
  }

  public static TariffOptionsModule_ProvideInteractorFactory create(TariffOptionsModule module, Provider<MirandaApi> apiProvider, Provider<Context> contextProvider) {
    // Only stores the providers; nothing is requested from them here.
    return new TariffOptionsModule_ProvideInteractorFactory(module, apiProvider, contextProvider);
  }

  public static TariffOptionsInteractor proxyProvideInteractor(TariffOptionsModule instance, MirandaApi api, Context context) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideInteractor(api, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
