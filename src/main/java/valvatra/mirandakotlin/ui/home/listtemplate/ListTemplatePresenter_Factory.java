/*
 * Builds presenters for the template list from a local-storage object, shared preferences and a
 * sector interactor. get forwards the stored providers to provideInstance, which resolves each
 * once in constructor-argument order and returns a new presenter on every call. create bundles the
 * providers into a factory, and newListTemplatePresenter builds a presenter directly from ready
 * values without any provider.
 */
package valvatra.mirandakotlin.ui.home.listtemplate;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.utax.SectorInteractor;

public final class ListTemplatePresenter_Factory implements Factory<ListTemplatePresenter> {
  /**
   * Each provider is fixed at construction and consulted only when a presenter is built, so no
   * dependency is resolved until the first get.
   */
  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SectorInteractor> sectorInteractorProvider;

  public ListTemplatePresenter_Factory(Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SectorInteractor> sectorInteractorProvider) {
    this.localStorageProvider = localStorageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sectorInteractorProvider = sectorInteractorProvider;
  }

  @Override
  public ListTemplatePresenter get() {
    return provideInstance(localStorageProvider, sharedPreferencesProvider, sectorInteractorProvider);
  }

  /**
   * Static, so other builders can reuse it with their own providers; a provider that throws aborts
   * construction before any later provider is asked.
   */
  public static ListTemplatePresenter provideInstance(
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SectorInteractor> sectorInteractorProvider) {
    return new ListTemplatePresenter(localStorageProvider.get(), sharedPreferencesProvider.get(), sectorInteractorProvider.get());
  }

  public static ListTemplatePresenter_Factory create(
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SectorInteractor> sectorInteractorProvider) {
    return new ListTemplatePresenter_Factory(localStorageProvider, sharedPreferencesProvider, sectorInteractorProvider);
  }

  public static ListTemplatePresenter newListTemplatePresenter(LocalStorageImpl localStorage,
      SharedPreferences sharedPreferences, SectorInteractor sectorInteractor) {
    return new ListTemplatePresenter(localStorage, sharedPreferences, sectorInteractor);
  }
}
