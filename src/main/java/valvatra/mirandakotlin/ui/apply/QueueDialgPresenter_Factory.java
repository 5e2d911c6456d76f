/*
 * Builds QueueDialgPresenter objects for Dagger from three providers: view, API and trip-request
 * repository. get() passes the stored providers to the static provideInstance, which resolves each
 * one and calls the constructor. create builds a factory around the providers, while
 * newQueueDialgPresenter constructs from ready values. Every path keeps the same argument order:
 * view, api, repository.
 */
package valvatra.mirandakotlin.ui.apply;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.core.getways.TripRequestsRepository;

public final class QueueDialgPresenter_Factory implements Factory<QueueDialgPresenter> {
  private final Provider<QueueView> viewProvider;

  private final Provider<MirandaApi> apiProvider;

  private final Provider<TripRequestsRepository> repositoryProvider;

  public QueueDialgPresenter_Factory(Provider<QueueView> viewProvider,
      Provider<MirandaApi> apiProvider, Provider<TripRequestsRepository> repositoryProvider) {
    this.viewProvider = viewProvider;
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QueueDialgPresenter get() {
    // No presenter is kept between calls, so each get() yields a fresh constructor call fed by
    // current provider values.
    return provideInstance(viewProvider, apiProvider, repositoryProvider);
  }

  public static QueueDialgPresenter provideInstance(Provider<QueueView> viewProvider,
      Provider<MirandaApi> apiProvider, Provider<TripRequestsRepository> repositoryProvider) {
    // Arguments are resolved left to right: view first, then API, then repository. The order must
    // match the constructor's parameters, since all three types differ and would otherwise fail to
    // compile.
    return new QueueDialgPresenter(viewProvider.get(), apiProvider.get(), repositoryProvider.get());
  }

  public static QueueDialgPresenter_Factory create(Provider<QueueView> viewProvider,
      Provider<MirandaApi> apiProvider, Provider<TripRequestsRepository> repositoryProvider) {
    return new QueueDialgPresenter_Factory(viewProvider, apiProvider, repositoryProvider);
  }

  public static QueueDialgPresenter newQueueDialgPresenter(QueueView view, MirandaApi api,
      TripRequestsRepository repository) {
    // Lets callers that already hold the three dependencies build a presenter without wrapping
    // them in providers.
    return new QueueDialgPresenter(view, api, repository);
  }
}
