/*
 * Builds a ListDiscountsPresenter by passing a TranslateManagerImpl, the Android SharedPreferences
 * and a DiscountFacade, each drawn from its Provider, into WogDiscountsModule.providePresenter.
 * get() calls provideInstance, which resolves the three providers and hands them to
 * proxyProvidePresenter. That method calls the module and rejects a null return. The constructor
 * and create only record the module and the providers.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.internal.DiscountFacade;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.ui.discounts.listdiscounts.ListDiscountsPresenter;

public final class WogDiscountsModule_ProvidePresenterFactory implements Factory<ListDiscountsPresenter> {
  /**
   * Module whose providePresenter method constructs the presenter on each get().
   */
  private final WogDiscountsModule module;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  /**
   * Yields the platform SharedPreferences object itself, not an application preference wrapper.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<DiscountFacade> discountFacadeProvider;

  public WogDiscountsModule_ProvidePresenterFactory(WogDiscountsModule module,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DiscountFacade> discountFacadeProvider) {
    this.module = module;
    this.translateManagerProvider = translateManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.discountFacadeProvider = discountFacadeProvider;
  }

  /**
   * Every call re-resolves the three providers, so any sharing between presenters comes only from
   * how the providers were bound.
   */
  @Override
  public ListDiscountsPresenter get() {
    return provideInstance(module, translateManagerProvider, sharedPreferencesProvider, discountFacadeProvider);
  }

  public static ListDiscountsPresenter provideInstance(WogDiscountsModule module,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DiscountFacade> discountFacadeProvider) {
    // Arguments are evaluated in order: translate manager, shared preferences, discount facade. An
    // exception from an earlier provider stops the later ones from being called.
    return proxyProvidePresenter(module, translateManagerProvider.get(), sharedPreferencesProvider.get(), discountFacadeProvider.get());
  }

  public static WogDiscountsModule_ProvidePresenterFactory create(WogDiscountsModule module,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DiscountFacade> discountFacadeProvider) {
    return new WogDiscountsModule_ProvidePresenterFactory(module, translateManagerProvider, sharedPreferencesProvider, discountFacadeProvider);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with the quoted message if
   * providePresenter returns null.
   */
  public static ListDiscountsPresenter proxyProvidePresenter(WogDiscountsModule instance,
      TranslateManagerImpl translateManager, SharedPreferences sharedPreferences,
      DiscountFacade discountFacade) {
    return Preconditions.checkNotNull(instance.providePresenter(translateManager, sharedPreferences, discountFacade), "Cannot return null from a non-@Nullable @Provides method");
  }
}
