/*
 * Builds a CompensationConditionsPresenter from a SharedPrefManagerImpl and a TranslateManagerImpl
 * via CompensationConditionsModule.provideCompensationConditionsPresenter. get() passes both
 * providers to provideInstance, which resolves them. The proxy method then makes the module call
 * and rejects a null result.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.ui.compensation.fragment.conditions.CompensationConditionsPresenter;

public final class CompensationConditionsModule_ProvideCompensationConditionsPresenterFactory implements Factory<CompensationConditionsPresenter> {
  private final CompensationConditionsModule module;

  /**
   * Stored as a provider, so the preference manager is obtained on each get() rather than at
   * construction.
   */
  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  /**
   * The translation manager is also resolved lazily, after the preference manager, on each
   * request.
   */
  private final Provider<TranslateManagerImpl> translateManagerProvider;

  public CompensationConditionsModule_ProvideCompensationConditionsPresenterFactory(
      CompensationConditionsModule module,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    this.module = module;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.translateManagerProvider = translateManagerProvider;
  }

  @Override
  public CompensationConditionsPresenter get() {
    // No presenter is cached, so every call asks the module again with freshly resolved
    // dependencies.
    return provideInstance(module, sharedPrefManagerProvider, translateManagerProvider);
  }

  public static CompensationConditionsPresenter provideInstance(
      CompensationConditionsModule module,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    // The preference manager is resolved before the translation manager, and both are resolved
    // before the module method is called.
    return proxyProvideCompensationConditionsPresenter(module, sharedPrefManagerProvider.get(), translateManagerProvider.get());
  }

  public static CompensationConditionsModule_ProvideCompensationConditionsPresenterFactory create(
      CompensationConditionsModule module,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    // The static create builds a factory from the module and two providers without resolving
    // either.
    return new CompensationConditionsModule_ProvideCompensationConditionsPresenterFactory(module, sharedPrefManagerProvider, translateManagerProvider);
  }

  public static CompensationConditionsPresenter proxyProvideCompensationConditionsPresenter(
      CompensationConditionsModule instance, SharedPrefManagerImpl sharedPrefManager,
      TranslateManagerImpl translateManager) {
    // A null presenter from the module throws NullPointerException with this message instead of
    // reaching the injection site.
    return Preconditions.checkNotNull(instance.provideCompensationConditionsPresenter(sharedPrefManager, translateManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
