/*
 * Fills an ArchiveBillActivity's presenter field through Dagger's MembersInjector contract, asking
 * the stored provider for a presenter each time injectMembers runs.
 */
package valvatra.mirandakotlin.ui.archivebill;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArchiveBillActivity_MembersInjector implements MembersInjector<ArchiveBillActivity> {
  private final Provider<ArchiveBillPresenter> presenterProvider;

  public ArchiveBillActivity_MembersInjector(Provider<ArchiveBillPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ArchiveBillActivity> create(
      Provider<ArchiveBillPresenter> presenterProvider) {
    return new ArchiveBillActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ArchiveBillActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ArchiveBillActivity instance,
      ArchiveBillPresenter presenter) {
    // Writes the field directly, so presenter must be accessible from this package; the static
    // form also lets a caller inject a presenter it built itself, without the provider.
    instance.presenter = presenter;
  }
}
