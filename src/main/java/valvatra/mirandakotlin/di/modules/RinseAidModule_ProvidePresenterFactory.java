/*
 * Builds a RinseAidPresenter by pulling a view, a SocketInteractor, a LocalStorageImpl and
 * AppEvents from their providers and handing them to RinseAidModule.providePresenter. The instance
 * method get() and the static provideInstance follow one path. get() passes its stored providers
 * to provideInstance, which resolves each one and calls proxyProvidePresenter, where the module's
 * result is checked for null.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.rinseaid.RinseAidPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.rinseaid.RinseAidView;

public final class RinseAidModule_ProvidePresenterFactory implements Factory<RinseAidPresenter> {
  /**
   * Module whose providePresenter does the construction. The constructor stores it without a
   * check, so a null module only surfaces when get() reaches instance.providePresenter.
   */
  private final RinseAidModule module;

  private final Provider<RinseAidView> viewProvider;

  private final Provider<SocketInteractor> carInteractorProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  public RinseAidModule_ProvidePresenterFactory(RinseAidModule module,
      Provider<RinseAidView> viewProvider, Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.carInteractorProvider = carInteractorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  /**
   * Each call resolves all four providers again and asks the module for a presenter, and nothing
   * is kept in this class. Whether repeated calls yield the same presenter depends on the module
   * and on the bindings behind the providers.
   */
  @Override
  public RinseAidPresenter get() {
    return provideInstance(module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static RinseAidPresenter provideInstance(RinseAidModule module,
      Provider<RinseAidView> viewProvider, Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    // Java evaluates these arguments left to right, so the view is resolved first and appEvents
    // last. A provider that throws stops the later ones from being resolved and keeps the module
    // from being called.
    return proxyProvidePresenter(module, viewProvider.get(), carInteractorProvider.get(), localStorageProvider.get(), appEventsProvider.get());
  }

  public static RinseAidModule_ProvidePresenterFactory create(RinseAidModule module,
      Provider<RinseAidView> viewProvider, Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    return new RinseAidModule_ProvidePresenterFactory(module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static RinseAidPresenter proxyProvidePresenter(RinseAidModule instance,
      RinseAidView view, SocketInteractor carInteractor, LocalStorageImpl localStorage,
      AppEvents appEvents) {
    // If the module returns null, this throws NullPointerException with this message, so callers
    // of get() never receive a null presenter.
    return Preconditions.checkNotNull(instance.providePresenter(view, carInteractor, localStorage, appEvents), "Cannot return null from a non-@Nullable @Provides method");
  }
}
