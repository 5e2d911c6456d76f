/*
 * Builds a QueueDialgPresenter for Dagger from QueueDialogModule and three injected dependencies:
 * a QueueView, the MirandaApi and the trip requests repository. The providers are stored
 * unresolved and only read inside provideInstance. Each get() therefore pulls current values from
 * all three and calls the module's queueProvider again. A null presenter becomes a
 * NullPointerException.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.apply.QueueDialgPresenter;
import valvatra.mirandakotlin.ui.apply.QueueView;

public final class QueueDialogModule_QueueProviderFactory implements Factory<QueueDialgPresenter> {
  private final QueueDialogModule module;

  private final Provider<QueueView> viewProvider;

  private final Provider<MirandaApi> apiProvider;

  /**
   * Keyed on the concrete TripRequestsRepositoryImpl class, so the graph needs a binding for that
   * exact type.
   */
  private final Provider<TripRequestsRepositoryImpl> repositoryImplProvider;

  public QueueDialogModule_QueueProviderFactory(QueueDialogModule module,
      Provider<QueueView> viewProvider, Provider<MirandaApi> apiProvider,
      Provider<TripRequestsRepositoryImpl> repositoryImplProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.apiProvider = apiProvider;
    this.repositoryImplProvider = repositoryImplProvider;
  }

  @Override
  public QueueDialgPresenter get() {
    return provideInstance(module, viewProvider, apiProvider, repositoryImplProvider);
  }

  public static QueueDialgPresenter provideInstance(QueueDialogModule module,
      Provider<QueueView> viewProvider, Provider<MirandaApi> apiProvider,
      Provider<TripRequestsRepositoryImpl> repositoryImplProvider) {
    // Java evaluates arguments left to right, so the view is resolved first, then the API, then
    // the repository. If any provider throws, queueProvider is never reached.
    return proxyQueueProvider(module, viewProvider.get(), apiProvider.get(), repositoryImplProvider.get());
  }

  public static QueueDialogModule_QueueProviderFactory create(QueueDialogModule module,
      Provider<QueueView> viewProvider, Provider<MirandaApi> apiProvider,
      Provider<TripRequestsRepositoryImpl> repositoryImplProvider) {
    return new QueueDialogModule_QueueProviderFactory(module, viewProvider, apiProvider, repositoryImplProvider);
  }

  public static QueueDialgPresenter proxyQueueProvider(QueueDialogModule instance,
      QueueView view, MirandaApi api, TripRequestsRepositoryImpl rep) {
    // The module's parameters arrive already resolved, so this method can be called directly with
    // hand-made objects. It still rejects a null presenter.
    return Preconditions.checkNotNull(
        instance.queueProvider(view, api, rep),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
