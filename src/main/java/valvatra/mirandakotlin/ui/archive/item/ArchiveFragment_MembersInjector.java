/*
 * Sets the archivePresenter field of an existing ArchiveFragment for Dagger. injectMembers asks
 * the provider for a presenter and writes it through the static injectArchivePresenter, which can
 * also be used with a ready value.
 */
package valvatra.mirandakotlin.ui.archive.item;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArchiveFragment_MembersInjector implements MembersInjector<ArchiveFragment> {
  private final Provider<ArchivePresenterImpl> archivePresenterProvider;

  public ArchiveFragment_MembersInjector(Provider<ArchivePresenterImpl> archivePresenterProvider) {
    this.archivePresenterProvider = archivePresenterProvider;
  }

  public static MembersInjector<ArchiveFragment> create(
      Provider<ArchivePresenterImpl> archivePresenterProvider) {
    return new ArchiveFragment_MembersInjector(archivePresenterProvider);
  }

  @Override
  public void injectMembers(ArchiveFragment instance) {
    // The provider is queried on every injectMembers call, so injecting the same fragment twice
    // may replace its presenter.
    injectArchivePresenter(instance, archivePresenterProvider.get());
  }

  public static void injectArchivePresenter(ArchiveFragment instance,
      ArchivePresenterImpl archivePresenter) {
    // Direct assignment, so the field must stay non-private and visible to this package.
    instance.archivePresenter = archivePresenter;
  }
}
