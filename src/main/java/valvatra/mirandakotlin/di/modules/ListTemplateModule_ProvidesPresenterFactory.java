/*
 * Builds a ListTemplatePresenter by calling ListTemplateModule's providesPresenter with
 * LocalStorageImpl, SharedPreferences and a SectorInteractor. Unlike the view-based presenters in
 * this package, it takes no view dependency. Each dependency stays a Provider until get() runs.
 * The call then goes through provideInstance, which resolves the values, to
 * proxyProvidesPresenter, which calls the module.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.utax.SectorInteractor;
import valvatra.mirandakotlin.ui.home.listtemplate.ListTemplatePresenter;

public final class ListTemplateModule_ProvidesPresenterFactory implements Factory<ListTemplatePresenter> {
  private final ListTemplateModule module;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Yields the SectorInteractor passed as the module's last argument.
   */
  private final Provider<SectorInteractor> interactorProvider;

  public ListTemplateModule_ProvidesPresenterFactory(ListTemplateModule module,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SectorInteractor> interactorProvider) {
    // The constructor stores its arguments without checking them, so a null provider is only
    // noticed as a NullPointerException on get().
    this.module = module;
    this.localStorageProvider = localStorageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ListTemplatePresenter get() {
    return provideInstance(module, localStorageProvider, sharedPreferencesProvider, interactorProvider);
  }

  public static ListTemplatePresenter provideInstance(ListTemplateModule module,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SectorInteractor> interactorProvider) {
    // All three providers are asked again on every call, in the order local storage, preferences
    // and interactor. An exception from one stops the later ones and the module call.
    return proxyProvidesPresenter(module, localStorageProvider.get(), sharedPreferencesProvider.get(), interactorProvider.get());
  }

  public static ListTemplateModule_ProvidesPresenterFactory create(ListTemplateModule module,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SectorInteractor> interactorProvider) {
    // Static entry point that builds the factory without resolving any dependency.
    return new ListTemplateModule_ProvidesPresenterFactory(module, localStorageProvider, sharedPreferencesProvider, interactorProvider);
  }

  public static ListTemplatePresenter proxyProvidesPresenter(ListTemplateModule instance,
      LocalStorageImpl localStorage, SharedPreferences sharedPreferences,
      SectorInteractor interactor) {
    // The argument order must match providesPresenter's signature. A null presenter is turned into
    // a NullPointerException with the fixed message.
    return Preconditions.checkNotNull(instance.providesPresenter(localStorage, sharedPreferences, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
