/*
 * Builds the EditTemplatePresenter from five resolved dependencies: a LocalStorageImpl, SearchApi,
 * MirandaApi, an Android Context and a SharedPrefManagerImpl. get passes the module and the
 * providers to provideInstance, which calls get on each provider and forwards the values to
 * proxyProvidePresenter. There EditTemplateModule.providePresenter builds the presenter and a null
 * result is rejected. The class keeps only the module and providers in final fields and holds no
 * presenter, so the module and providers decide whether two requests share an instance.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.SearchApi;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.ui.home.templatemap.EditTemplatePresenter;

public final class EditTemplateModule_ProvidePresenterFactory implements Factory<EditTemplatePresenter> {
  private final EditTemplateModule module;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<SearchApi> searchApiProvider;

  private final Provider<MirandaApi> mirandaApiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  public EditTemplateModule_ProvidePresenterFactory(EditTemplateModule module,
      Provider<LocalStorageImpl> localStorageProvider, Provider<SearchApi> searchApiProvider,
      Provider<MirandaApi> mirandaApiProvider, Provider<Context> contextProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
    this.searchApiProvider = searchApiProvider;
    this.mirandaApiProvider = mirandaApiProvider;
    this.contextProvider = contextProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public EditTemplatePresenter get() {
    return provideInstance(module, localStorageProvider, searchApiProvider, mirandaApiProvider, contextProvider, sharedPrefManagerProvider);
  }

  public static EditTemplatePresenter provideInstance(EditTemplateModule module,
      Provider<LocalStorageImpl> localStorageProvider, Provider<SearchApi> searchApiProvider,
      Provider<MirandaApi> mirandaApiProvider, Provider<Context> contextProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    // Each of the five providers is asked once per call, left to right; for example, one get makes
    // exactly five provider lookups followed by one module call.
    return proxyProvidePresenter(module, localStorageProvider.get(), searchApiProvider.get(), mirandaApiProvider.get(), contextProvider.get(), sharedPrefManagerProvider.get());
  }

  public static EditTemplateModule_ProvidePresenterFactory create(EditTemplateModule module,
      Provider<LocalStorageImpl> localStorageProvider, Provider<SearchApi> searchApiProvider,
      Provider<MirandaApi> mirandaApiProvider, Provider<Context> contextProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider) {
    // Static alternative to the constructor, taking the same six arguments in the same order.
    return new EditTemplateModule_ProvidePresenterFactory(module, localStorageProvider, searchApiProvider, mirandaApiProvider, contextProvider, sharedPrefManagerProvider);
  }

  public static EditTemplatePresenter proxyProvidePresenter(EditTemplateModule instance,
      LocalStorageImpl localStorage, SearchApi searchApi, MirandaApi mirandaApi, Context context,
      SharedPrefManagerImpl sharedPrefManager) {
    // The non-null check turns a null presenter into a NullPointerException with this message, so
    // callers of get never receive null.
    return Preconditions.checkNotNull(instance.providePresenter(localStorage, searchApi, mirandaApi, context, sharedPrefManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
