/*
 * Turns eight dependency providers into an OfferPresenter by calling
 * OfferModule.provideOfferPresenter. The constructor or the static create stores the module and
 * providers. get() hands all nine to provideInstance, which resolves every provider in declaration
 * order and passes the results to proxyProvideOfferPresenter, the only place the module method
 * runs and its result is null-checked. The factory keeps no mutable state; any reuse of one
 * presenter comes from the component's handling of @ActivityScope, not from this class. The
 * @SuppressWarnings annotation affects compilation only.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.RoutingFacadeImpl;
import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.offer.OfferPresenter;
import valvatra.mirandakotlin.utils.AudioManagerImpl;

/**
 * Supplies OfferPresenter from OfferModule with eight dependencies. Unlike the other presenter
 * bindings here, no view is passed in.
 */
@SuppressWarnings("all")
public final class OfferModule_ProvideOfferPresenterFactory implements Factory<OfferPresenter> {
  /**
   * The module is not checked for null. A null module fails only when get runs.
   */
  private final OfferModule module;

  /**
   * Each of these eight providers is read once per get(), in the order the fields are declared,
   * which matches the module method's parameter order.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Supplies the LocalStorageImpl given as the second argument; like every provider here it is
   * stored unresolved.
   */
  private final Provider<LocalStorageImpl> localStorageImplProvider;

  private final Provider<MirandaApi> mirandaApiProvider;

  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

  private final Provider<RoutingFacadeImpl> routingFacadeImplProvider;

  private final Provider<AudioManagerImpl> audioManagerImplProvider;

  /**
   * SharedPrefManagerImpl and SharedPreferences come from separate providers, so the presenter
   * receives both and they are resolved independently.
   */
  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  /**
   * Nine arguments: the module first, then the providers in the same order as
   * provideOfferPresenter's parameters.
   */
  public OfferModule_ProvideOfferPresenterFactory(
      OfferModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<RoutingFacadeImpl> routingFacadeImplProvider,
      Provider<AudioManagerImpl> audioManagerImplProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    // Only the providers are stored. None of the eight dependencies is created until get.
    this.module = module;
    // The provider fields are final, so the set of dependencies a factory uses cannot change after
    // construction.
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.localStorageImplProvider = localStorageImplProvider;
    this.mirandaApiProvider = mirandaApiProvider;
    this.repositoryProvider = repositoryProvider;
    this.routingFacadeImplProvider = routingFacadeImplProvider;
    this.audioManagerImplProvider = audioManagerImplProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.translateManagerProvider = translateManagerProvider;
  }

  /**
   * Each call resolves all eight providers and calls the module again. A fresh presenter results
   * unless something upstream caches.
   */
  @Override
  public OfferPresenter get() {
    // Passes the fields rather than resolved values, so the providers are read afresh on every
    // call.
    return provideInstance(
        module,
        sharedPreferencesProvider,
        localStorageImplProvider,
        mirandaApiProvider,
        repositoryProvider,
        routingFacadeImplProvider,
        audioManagerImplProvider,
        sharedPrefManagerProvider,
        translateManagerProvider);
  }

  /**
   * Static, so a presenter can be built from providers without creating a factory object; get() is
   * simply this call with the stored fields.
   */
  public static OfferPresenter provideInstance(
      OfferModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<RoutingFacadeImpl> routingFacadeImplProvider,
      Provider<AudioManagerImpl> audioManagerImplProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    // Resolution runs from shared preferences through to the translate manager. A throwing
    // provider leaves the later ones unrequested.
    return proxyProvideOfferPresenter(
        module,
        sharedPreferencesProvider.get(),
        localStorageImplProvider.get(),
        mirandaApiProvider.get(),
        repositoryProvider.get(),
        routingFacadeImplProvider.get(),
        audioManagerImplProvider.get(),
        sharedPrefManagerProvider.get(),
        translateManagerProvider.get());
  }

  /**
   * Static creation entry point; it forwards all nine arguments unchanged to the constructor and
   * resolves nothing.
   */
  public static OfferModule_ProvideOfferPresenterFactory create(
      OfferModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<RoutingFacadeImpl> routingFacadeImplProvider,
      Provider<AudioManagerImpl> audioManagerImplProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<TranslateManagerImpl> translateManagerProvider) {
    // Argument order must match the constructor's parameter list; the providers all have different
    // types, so a swap fails to compile rather than mis-wiring.
    return new OfferModule_ProvideOfferPresenterFactory(
        module,
        sharedPreferencesProvider,
        localStorageImplProvider,
        mirandaApiProvider,
        repositoryProvider,
        routingFacadeImplProvider,
        audioManagerImplProvider,
        sharedPrefManagerProvider,
        translateManagerProvider);
  }

  /**
   * Lets a caller that already holds resolved instances invoke the module directly while keeping
   * the null check.
   */
  public static OfferPresenter proxyProvideOfferPresenter(
      OfferModule instance,
      SharedPreferences sharedPreferences,
      LocalStorageImpl localStorageImpl,
      MirandaApi mirandaApi,
      TripRequestsRepositoryImpl repository,
      RoutingFacadeImpl routingFacadeImpl,
      AudioManagerImpl audioManagerImpl,
      SharedPrefManagerImpl sharedPrefManager,
      TranslateManagerImpl translateManager) {
    // Throws NullPointerException with this message if provideOfferPresenter returns null.
    return Preconditions.checkNotNull(
        instance.provideOfferPresenter(
            sharedPreferences,
            localStorageImpl,
            mirandaApi,
            repository,
            routingFacadeImpl,
            audioManagerImpl,
            sharedPrefManager,
            translateManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
