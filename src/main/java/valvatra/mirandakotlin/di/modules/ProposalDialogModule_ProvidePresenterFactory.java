/*
 * Constructs a ProposalDialogPresenter through ProposalDialogModule.providePresenter from four
 * dependencies, each pulled from its own provider: a ProposalDialogView, a LocalStorageImpl,
 * SharedPreferences and a MirandaNetworkFacadeImpl. A get() call goes to provideInstance, which
 * resolves the four providers, and then to proxyProvidePresenter, which calls the module and
 * checks for null. Nothing is cached, so each get() resolves all dependencies and asks the module
 * again.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.ui.dashboard.dialog.ProposalDialogPresenter;
import valvatra.mirandakotlin.ui.dashboard.dialog.ProposalDialogView;

@SuppressWarnings({
    "unchecked",
    "cast"
})
public final class ProposalDialogModule_ProvidePresenterFactory implements Factory<ProposalDialogPresenter> {
  private final ProposalDialogModule module;

  private final Provider<ProposalDialogView> viewProvider;

  private final Provider<LocalStorageImpl> localStorageImplProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  // Supplies the MirandaNetworkFacadeImpl passed to the module as its last argument; it is
  // resolved only when a presenter is requested.
  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;

  // Keeps references only. Null arguments are not checked here and would show up as
  // NullPointerException on the first get().
  public ProposalDialogModule_ProvidePresenterFactory(
      ProposalDialogModule module,
      Provider<ProposalDialogView> viewProvider,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.localStorageImplProvider = localStorageImplProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.facadeProvider = facadeProvider;
  }

  @Override 
  public ProposalDialogPresenter get() {
    return provideInstance(module, viewProvider, localStorageImplProvider, sharedPreferencesProvider, facadeProvider);
  }

  public static ProposalDialogPresenter provideInstance(ProposalDialogModule module, Provider<ProposalDialogView> viewProvider, Provider<LocalStorageImpl> localStorageImplProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<MirandaNetworkFacadeImpl> facadeProvider) {
    // Providers are resolved left to right: view, local storage, preferences, facade. A provider
    // that throws stops the chain before the module is called.
    return proxyProvidePresenter(module, viewProvider.get(), localStorageImplProvider.get(), sharedPreferencesProvider.get(), facadeProvider.get());
  }

  public static ProposalDialogModule_ProvidePresenterFactory create(ProposalDialogModule module, Provider<ProposalDialogView> viewProvider, Provider<LocalStorageImpl> localStorageImplProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<MirandaNetworkFacadeImpl> facadeProvider) {
    return new ProposalDialogModule_ProvidePresenterFactory(module, viewProvider, localStorageImplProvider, sharedPreferencesProvider, facadeProvider);
  }

  public static ProposalDialogPresenter proxyProvidePresenter(ProposalDialogModule instance, ProposalDialogView view, LocalStorageImpl localStorageImpl, SharedPreferences sharedPreferences, MirandaNetworkFacadeImpl facade) {
    // The module's result must be non-null; otherwise checkNotNull throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.providePresenter(view, localStorageImpl, sharedPreferences, facade), "Cannot return null from a non-@Nullable @Provides method");
  }
}
