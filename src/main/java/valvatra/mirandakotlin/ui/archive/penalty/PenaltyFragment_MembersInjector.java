/*
 * Sets the penaltyPresenter and translateManager fields on an existing PenaltyFragment for Dagger.
 * injectMembers resolves each provider once per call and assigns the results through static
 * per-field methods. Those methods can also be called alone to set one field from a ready value.
 */
package valvatra.mirandakotlin.ui.archive.penalty;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.mirandakotlin.internal.TranslateManagerImpl;

public final class PenaltyFragment_MembersInjector implements MembersInjector<PenaltyFragment> {
  private final Provider<PenaltyPresenterImpl> penaltyPresenterProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  public PenaltyFragment_MembersInjector(Provider<PenaltyPresenterImpl> penaltyPresenterProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    this.penaltyPresenterProvider = penaltyPresenterProvider;
    this.translateManagerProvider = translateManagerProvider;
  }

  public static MembersInjector<PenaltyFragment> create(
      Provider<PenaltyPresenterImpl> penaltyPresenterProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    return new PenaltyFragment_MembersInjector(penaltyPresenterProvider, translateManagerProvider);
  }

  @Override
  public void injectMembers(PenaltyFragment instance) {
    // The presenter is fetched and written before the translate manager is requested, so an error
    // in the second step leaves the first field set.
    injectPenaltyPresenter(instance, penaltyPresenterProvider.get());
    injectTranslateManager(instance, translateManagerProvider.get());
  }

  public static void injectPenaltyPresenter(PenaltyFragment instance,
      PenaltyPresenterImpl penaltyPresenter) {
    // Plain assignment with no null check; the field must remain visible to this package.
    instance.penaltyPresenter = penaltyPresenter;
  }

  public static void injectTranslateManager(PenaltyFragment instance,
      TranslateManagerImpl translateManager) {
    // A repeated injection overwrites the manager set earlier.
    instance.translateManager = translateManager;
  }
}
