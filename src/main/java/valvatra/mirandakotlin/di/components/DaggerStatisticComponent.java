/*
 * Assembles the statistics fragment's presenter and list adapter. StatisticModule supplies the
 * view, the API client, the interactor, the presenter and the adapter, each wrapped in DoubleCheck
 * so it is created once per component instance. AppComponent supplies SharedPreferences and
 * Context through uncached adapter providers. Data flows in one chain: preferences and context
 * build the API client, the client and preferences build the interactor, the view and interactor
 * build the presenter, and the presenter provider builds the adapter. inject sets the presenter
 * first and then the adapter on the fragment.
 */
package valvatra.mirandakotlin.di.components;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.di.modules.StatisticModule;
import valvatra.mirandakotlin.di.modules.StatisticModule_ProvideMirandaApiFactory;
import valvatra.mirandakotlin.di.modules.StatisticModule_ProvideStatisticAdapterFactory;
import valvatra.mirandakotlin.di.modules.StatisticModule_ProvideStatisticInteractorFactory;
import valvatra.mirandakotlin.di.modules.StatisticModule_ProvideStatisticPresenterFactory;
import valvatra.mirandakotlin.di.modules.StatisticModule_ProvideStatisticViewFactory;
import valvatra.mirandakotlin.ui.statistics.item.RecyclerStatisticAdapter;
import valvatra.mirandakotlin.ui.statistics.item.StatisticFragment;
import valvatra.mirandakotlin.ui.statistics.item.StatisticFragment_MembersInjector;
import valvatra.mirandakotlin.ui.statistics.item.StatisticInteractorImpl;
import valvatra.mirandakotlin.ui.statistics.item.StatisticPresenterImpl;
import valvatra.mirandakotlin.ui.statistics.item.StatisticView;

/**
 * No AppComponent field is kept; the two adapter providers are the only holders of the builder's
 * AppComponent.
 */
public final class DaggerStatisticComponent implements StatisticComponent {
  private Provider<StatisticView> provideStatisticViewProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private ContextProvider contextProvider;

  /**
   * Cached, so the first get fixes the preferences and context the client was built with for the
   * component's lifetime.
   */
  private Provider<MirandaApi> provideMirandaApiProvider;

  private Provider<StatisticInteractorImpl> provideStatisticInteractorProvider;

  private Provider<StatisticPresenterImpl> provideStatisticPresenterProvider;

  private Provider<RecyclerStatisticAdapter> provideStatisticAdapterProvider;

  private DaggerStatisticComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The view is cached like the rest, so the presenter and any later reader of this provider see
    // the same view instance.
    this.provideStatisticViewProvider =
        DoubleCheck.provider(
            StatisticModule_ProvideStatisticViewFactory.create(builder.statisticModule));
    // SharedPreferences flows into both the API client and the interactor through this one
    // adapter, which asks AppComponent again each time.
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.provideMirandaApiProvider =
        DoubleCheck.provider(
            StatisticModule_ProvideMirandaApiFactory.create(
                builder.statisticModule, sharedPreferencesProvider, contextProvider));
    this.provideStatisticInteractorProvider =
        DoubleCheck.provider(
            StatisticModule_ProvideStatisticInteractorFactory.create(
                builder.statisticModule, provideMirandaApiProvider, sharedPreferencesProvider));
    // The factory receives the current field values, which is why the view and interactor
    // providers are assigned above this statement.
    this.provideStatisticPresenterProvider =
        DoubleCheck.provider(
            StatisticModule_ProvideStatisticPresenterFactory.create(
                builder.statisticModule,
                provideStatisticViewProvider,
                provideStatisticInteractorProvider));
    // Built from the cached presenter provider, so the adapter draws on the same presenter
    // instance that injectStatisticFragment gives the fragment.
    this.provideStatisticAdapterProvider =
        DoubleCheck.provider(
            StatisticModule_ProvideStatisticAdapterFactory.create(
                builder.statisticModule, provideStatisticPresenterProvider));
  }

  @Override
  public void inject(StatisticFragment fragment) {
    injectStatisticFragment(fragment);
  }

  /**
   * The first call builds the whole cached chain; later injections with the same component reuse
   * the same presenter and adapter.
   */
  private StatisticFragment injectStatisticFragment(StatisticFragment instance) {
    StatisticFragment_MembersInjector.injectStatisticPresenter(
        instance, provideStatisticPresenterProvider.get());
    StatisticFragment_MembersInjector.injectRecyclerStatisticAdapter(
        instance, provideStatisticAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private StatisticModule statisticModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and AppComponent are required; a missing one fails with
     * IllegalStateException naming its class.
     */
    public StatisticComponent build() {
      if (statisticModule == null) {
        throw new IllegalStateException(StatisticModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStatisticComponent(this);
    }

    public Builder statisticModule(StatisticModule statisticModule) {
      this.statisticModule = Preconditions.checkNotNull(statisticModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * A null from AppComponent.sharedPreferences surfaces here as NullPointerException, at the first
   * get, rather than at build time.
   */
  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    SharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(
          appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the API client factory, and only once because that client is cached.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
