/*
 * Sets the storage and presenter fields of the template editing screen from two Providers.
 * injectMembers asks each Provider for a value on every call and assigns storage first, then
 * presenter. The static inject methods let other code set a single field from a value it already
 * holds.
 */
package valvatra.mirandakotlin.ui.home.templatemap;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditTemplateFragment_MembersInjector implements MembersInjector<EditTemplateFragment> {
  private final Provider<SharedPreferences> storageProvider;

  private final Provider<EditTemplatePresenter> presenterProvider;

  public EditTemplateFragment_MembersInjector(Provider<SharedPreferences> storageProvider,
      Provider<EditTemplatePresenter> presenterProvider) {
    this.storageProvider = storageProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditTemplateFragment> create(
      Provider<SharedPreferences> storageProvider,
      Provider<EditTemplatePresenter> presenterProvider) {
    return new EditTemplateFragment_MembersInjector(storageProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EditTemplateFragment instance) {
    // get() is called again on every injection; whether it returns a new object depends on the
    // Provider.
    injectStorage(instance, storageProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectStorage(EditTemplateFragment instance, SharedPreferences storage) {
    // The field is assigned directly, so it must not be private for this package-level write to
    // compile.
    instance.storage = storage;
  }

  public static void injectPresenter(EditTemplateFragment instance,
      EditTemplatePresenter presenter) {
    instance.presenter = presenter;
  }
}
