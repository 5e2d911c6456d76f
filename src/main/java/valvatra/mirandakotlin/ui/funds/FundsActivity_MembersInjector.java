/*
 * Fills an activity's presenter and translation-manager fields from two providers. injectMembers
 * asks each provider for one value, presenter first, and hands it to a static setter that writes
 * the field directly, so both target fields must be reachable from this package rather than
 * private.
 */
package valvatra.mirandakotlin.ui.funds;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.mirandakotlin.internal.TranslateManagerImpl;

public final class FundsActivity_MembersInjector implements MembersInjector<FundsActivity> {
  private final Provider<FundsPresenter> presenterProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  public FundsActivity_MembersInjector(Provider<FundsPresenter> presenterProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.translateManagerProvider = translateManagerProvider;
  }

  public static MembersInjector<FundsActivity> create(
      Provider<FundsPresenter> presenterProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    return new FundsActivity_MembersInjector(presenterProvider, translateManagerProvider);
  }

  @Override
  public void injectMembers(FundsActivity instance) {
    // Each call fetches new values from the providers, so injecting the same activity twice
    // reassigns both fields with whatever the providers return at that moment.
    injectPresenter(instance, presenterProvider.get());
    injectTranslateManager(instance, translateManagerProvider.get());
  }

  public static void injectPresenter(FundsActivity instance, FundsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTranslateManager(FundsActivity instance,
      TranslateManagerImpl translateManager) {
    instance.translateManager = translateManager;
  }
}
