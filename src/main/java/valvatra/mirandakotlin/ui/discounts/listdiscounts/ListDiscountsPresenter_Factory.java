/*
 * Builds ListDiscountsPresenter objects for Dagger from three providers: a DiscountFacade, a
 * TranslateManagerImpl and SharedPreferences. create only stores the providers and calls none of
 * them. get hands the providers to provideInstance, which resolves each one once per call and
 * passes the results to the presenter's constructor. newListDiscountsPresenter skips the providers
 * and takes values the caller already holds.
 */
package valvatra.mirandakotlin.ui.discounts.listdiscounts;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.internal.DiscountFacade;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;

public final class ListDiscountsPresenter_Factory implements Factory<ListDiscountsPresenter> {
  private final Provider<DiscountFacade> discountFacadeProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ListDiscountsPresenter_Factory(Provider<DiscountFacade> discountFacadeProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.discountFacadeProvider = discountFacadeProvider;
    this.translateManagerProvider = translateManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ListDiscountsPresenter get() {
    // Every call builds a new presenter with new. Whether the dependencies are shared between
    // presenters depends only on what each provider returns.
    return provideInstance(discountFacadeProvider, translateManagerProvider, sharedPreferencesProvider);
  }

  public static ListDiscountsPresenter provideInstance(
      Provider<DiscountFacade> discountFacadeProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Arguments follow the constructor's order: facade, translate manager, preferences. If
    // ListDiscountsPresenter's parameters are reordered, this call and newListDiscountsPresenter
    // must change the same way.
    return new ListDiscountsPresenter(discountFacadeProvider.get(), translateManagerProvider.get(), sharedPreferencesProvider.get());
  }

  public static ListDiscountsPresenter_Factory create(
      Provider<DiscountFacade> discountFacadeProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // No provider is called here, so dependencies are resolved only when get runs.
    return new ListDiscountsPresenter_Factory(discountFacadeProvider, translateManagerProvider, sharedPreferencesProvider);
  }

  public static ListDiscountsPresenter newListDiscountsPresenter(DiscountFacade discountFacade,
      TranslateManagerImpl translateManager, SharedPreferences sharedPreferences) {
    return new ListDiscountsPresenter(discountFacade, translateManager, sharedPreferences);
  }
}
