/*
 * Builds an OrdersClassesInteractor from an Android Context and a MirandaNetworkFacadeImpl by
 * calling provideInteractor on the held OrdersClassesModule. get delegates to provideInstance,
 * which resolves the context before the facade and passes both to proxyProvideInteractor. A null
 * interactor from the module raises a NullPointerException with the message given there.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.ui.settings.magnetsettings.ordersclasses.OrdersClassesInteractor;

@SuppressWarnings("all")
public final class OrdersClassesModule_ProvideInteractorFactory implements Factory<OrdersClassesInteractor> {
  private final OrdersClassesModule module;

  /**
   * Resolved again on every get call; which Context it yields is decided by whatever binding
   * supplies this provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;

  public OrdersClassesModule_ProvideInteractorFactory(
      OrdersClassesModule module,
      Provider<Context> contextProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.facadeProvider = facadeProvider;
  }

  @Override
  public OrdersClassesInteractor get() {
    return provideInstance(module, contextProvider, facadeProvider);
  }

  public static OrdersClassesInteractor provideInstance(
      OrdersClassesModule module,
      Provider<Context> contextProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider) {
    return proxyProvideInteractor(module, contextProvider.get(), facadeProvider.get());
  }

  public static OrdersClassesModule_ProvideInteractorFactory create(
      OrdersClassesModule module,
      Provider<Context> contextProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider) {
    // Creating the factory resolves neither provider, so a missing context or facade only shows up
    // when get is first called.
    return new OrdersClassesModule_ProvideInteractorFactory(module, contextProvider, facadeProvider);
  }

  public static OrdersClassesInteractor proxyProvideInteractor(
      OrdersClassesModule instance, Context context, MirandaNetworkFacadeImpl facade) {
    return Preconditions.checkNotNull(
        instance.provideInteractor(context, facade),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
