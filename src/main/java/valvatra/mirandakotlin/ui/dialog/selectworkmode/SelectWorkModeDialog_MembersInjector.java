/*
 * Gives a SelectWorkModeDialog its presenter. The provider is stored at construction or through
 * create, and injectMembers reads one presenter from it and assigns it through injectPresenter.
 * injectPresenter writes the dialog's presenter field directly and can be called alone with a
 * presenter obtained elsewhere.
 */
package valvatra.mirandakotlin.ui.dialog.selectworkmode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectWorkModeDialog_MembersInjector implements MembersInjector<SelectWorkModeDialog> {
  private final Provider<SelectWorkModePresenter> presenterProvider;

  public SelectWorkModeDialog_MembersInjector(
      Provider<SelectWorkModePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectWorkModeDialog> create(
      Provider<SelectWorkModePresenter> presenterProvider) {
    return new SelectWorkModeDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectWorkModeDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SelectWorkModeDialog instance,
      SelectWorkModePresenter presenter) {
    instance.presenter = presenter;
  }
}
