/*
 * Creates EditTemplatePresenter instances from five Providers: LocalStorageImpl, SearchApi,
 * MirandaApi, Context and SharedPrefManager. get() passes the stored Providers to provideInstance,
 * which takes one value from each in constructor order and calls the constructor. create only
 * wraps the Providers in a new factory. newEditTemplatePresenter builds a presenter from values
 * the caller already holds.
 */
package valvatra.mirandakotlin.ui.home.templatemap;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.SearchApi;
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager;

public final class EditTemplatePresenter_Factory implements Factory<EditTemplatePresenter> {
  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SearchApi> searchApiProvider;

  private final Provider<MirandaApi> mirandaApiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public EditTemplatePresenter_Factory(Provider<LocalStorageImpl> localStorageProvider,
      Provider<SearchApi> searchApiProvider, Provider<MirandaApi> mirandaApiProvider,
      Provider<Context> contextProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.localStorageProvider = localStorageProvider;
    this.searchApiProvider = searchApiProvider;
    this.mirandaApiProvider = mirandaApiProvider;
    this.contextProvider = contextProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public EditTemplatePresenter get() {
    // This factory keeps no instance, so each get() call builds a new presenter.
    return provideInstance(localStorageProvider, searchApiProvider, mirandaApiProvider, contextProvider, sharedPrefManagerProvider);
  }

  public static EditTemplatePresenter provideInstance(
      Provider<LocalStorageImpl> localStorageProvider, Provider<SearchApi> searchApiProvider,
      Provider<MirandaApi> mirandaApiProvider, Provider<Context> contextProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    // The Providers are queried left to right in constructor order on every call, so any work they
    // do follows that order.
    return new EditTemplatePresenter(localStorageProvider.get(), searchApiProvider.get(), mirandaApiProvider.get(), contextProvider.get(), sharedPrefManagerProvider.get());
  }

  public static EditTemplatePresenter_Factory create(
      Provider<LocalStorageImpl> localStorageProvider, Provider<SearchApi> searchApiProvider,
      Provider<MirandaApi> mirandaApiProvider, Provider<Context> contextProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new EditTemplatePresenter_Factory(localStorageProvider, searchApiProvider, mirandaApiProvider, contextProvider, sharedPrefManagerProvider);
  }

  public static EditTemplatePresenter newEditTemplatePresenter(LocalStorageImpl localStorage,
      SearchApi searchApi, MirandaApi mirandaApi, Context context,
      SharedPrefManager sharedPrefManager) {
    // No Provider is consulted; the given values go straight to the constructor.
    return new EditTemplatePresenter(localStorage, searchApi, mirandaApi, context, sharedPrefManager);
  }
}
