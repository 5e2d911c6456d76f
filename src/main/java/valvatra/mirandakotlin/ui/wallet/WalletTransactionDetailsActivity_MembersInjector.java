/*
 * Gives a WalletTransactionDetailsActivity its TranslateManagerImpl. A Dagger provider is held
 * from construction. injectMembers asks it for one value per call and passes that value to
 * injectTranslateManager, which writes the translateManager field.
 */
package valvatra.mirandakotlin.ui.wallet;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.mirandakotlin.internal.TranslateManagerImpl;

public final class WalletTransactionDetailsActivity_MembersInjector implements MembersInjector<WalletTransactionDetailsActivity> {
  private final Provider<TranslateManagerImpl> translateManagerProvider;

  public WalletTransactionDetailsActivity_MembersInjector(
      Provider<TranslateManagerImpl> translateManagerProvider) {
    this.translateManagerProvider = translateManagerProvider;
  }

  public static MembersInjector<WalletTransactionDetailsActivity> create(
      Provider<TranslateManagerImpl> translateManagerProvider) {
    return new WalletTransactionDetailsActivity_MembersInjector(translateManagerProvider);
  }

  @Override
  public void injectMembers(WalletTransactionDetailsActivity instance) {
    injectTranslateManager(instance, translateManagerProvider.get());
  }

  public static void injectTranslateManager(WalletTransactionDetailsActivity instance,
      TranslateManagerImpl translateManager) {
    // A direct assignment with no null check. Calling it again replaces the earlier manager, and
    // the field cannot be private because this class writes it.
    instance.translateManager = translateManager;
  }
}
