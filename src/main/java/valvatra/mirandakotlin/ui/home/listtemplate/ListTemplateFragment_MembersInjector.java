/*
 * Fills a list-template fragment's presenter, preferences and translation-manager fields from
 * three providers. injectMembers resolves them in a fixed order, presenter, then storage, then
 * translation manager, taking one value from each per call, and assigns each through a static
 * setter that writes the field directly. Those setters are public and static, so a caller holding
 * ready objects can set any one field without building the injector or touching the other two.
 */
package valvatra.mirandakotlin.ui.home.listtemplate;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.mirandakotlin.internal.TranslateManagerImpl;

public final class ListTemplateFragment_MembersInjector implements MembersInjector<ListTemplateFragment> {
  private final Provider<ListTemplatePresenter> presenterProvider;

  private final Provider<SharedPreferences> storageProvider;

  private final Provider<TranslateManagerImpl> translateManagerImplProvider;

  public ListTemplateFragment_MembersInjector(
      Provider<ListTemplatePresenter> presenterProvider,
      Provider<SharedPreferences> storageProvider,
      Provider<TranslateManagerImpl> translateManagerImplProvider) {
    this.presenterProvider = presenterProvider;
    this.storageProvider = storageProvider;
    this.translateManagerImplProvider = translateManagerImplProvider;
  }

  public static MembersInjector<ListTemplateFragment> create(
      Provider<ListTemplatePresenter> presenterProvider,
      Provider<SharedPreferences> storageProvider,
      Provider<TranslateManagerImpl> translateManagerImplProvider) {
    return new ListTemplateFragment_MembersInjector(presenterProvider, storageProvider, translateManagerImplProvider);
  }

  @Override
  public void injectMembers(ListTemplateFragment instance) {
    // Calling injectMembers again on the same fragment replaces all three fields with new provider
    // values; no earlier assignment is checked.
    injectPresenter(instance, presenterProvider.get());
    injectStorage(instance, storageProvider.get());
    injectTranslateManagerImpl(instance, translateManagerImplProvider.get());
  }

  public static void injectPresenter(ListTemplateFragment instance,
      ListTemplatePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectStorage(ListTemplateFragment instance, SharedPreferences storage) {
    instance.storage = storage;
  }

  public static void injectTranslateManagerImpl(ListTemplateFragment instance,
      TranslateManagerImpl translateManagerImpl) {
    instance.translateManagerImpl = translateManagerImpl;
  }
}
