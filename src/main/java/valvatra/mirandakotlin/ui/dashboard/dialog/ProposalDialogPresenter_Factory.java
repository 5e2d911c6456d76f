/*
 * Builds ProposalDialogPresenter objects from four Providers: the dialog view, local storage,
 * Android SharedPreferences and the app facade. get() delegates to provideInstance, which resolves
 * each Provider once and passes the results to the presenter constructor.
 * newProposalDialogPresenter does the same from values the caller already holds.
 */
package valvatra.mirandakotlin.ui.dashboard.dialog;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.getways.MirandaFacade;

public final class ProposalDialogPresenter_Factory implements Factory<ProposalDialogPresenter> {
  private final Provider<ProposalDialogView> viewProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MirandaFacade> facadeProvider;

  public ProposalDialogPresenter_Factory(Provider<ProposalDialogView> viewProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<MirandaFacade> facadeProvider) {  
    this.viewProvider = viewProvider;
    this.localStorageProvider = localStorageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.facadeProvider = facadeProvider;
  }

  /**
   * Every call constructs a new presenter, so any single-instance behaviour must come from whoever
   * holds this factory.
   */
  @Override public ProposalDialogPresenter get() {  
    return provideInstance(viewProvider, localStorageProvider, sharedPreferencesProvider, facadeProvider);
  }

  public static ProposalDialogPresenter provideInstance(Provider<ProposalDialogView> viewProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<MirandaFacade> facadeProvider) {  
    // Java evaluates the arguments left to right, so the view Provider is resolved first and the
    // facade last. The order must match the presenter constructor's parameters.
    return new ProposalDialogPresenter(viewProvider.get(), localStorageProvider.get(), sharedPreferencesProvider.get(), facadeProvider.get());
  }

  public static ProposalDialogPresenter_Factory create(Provider<ProposalDialogView> viewProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<MirandaFacade> facadeProvider) {  
    return new ProposalDialogPresenter_Factory(viewProvider, localStorageProvider, sharedPreferencesProvider, facadeProvider);
  }

  /**
   * This skips the Providers entirely, for a caller that already holds all four dependencies.
   */
  public static ProposalDialogPresenter newProposalDialogPresenter(ProposalDialogView view, LocalStorageImpl localStorage, SharedPreferences sharedPreferences, MirandaFacade facade) {  
    return new ProposalDialogPresenter(view, localStorage, sharedPreferences, facade);
  }
}
