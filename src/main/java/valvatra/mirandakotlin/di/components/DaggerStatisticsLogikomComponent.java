/*
 * Injects StatisticsActivity with a presenter and SharedPreferences without any providers or
 * caching. The component keeps just the module and AppComponent and, on each injection, calls the
 * module's methods directly with values fetched from AppComponent. The presenter is built from the
 * module's view, a socket interactor made from the network facade, socket facade and local
 * storage, plus local storage and shared preferences again. Every injection repeats all of these
 * calls, so nothing is shared between two injections.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.Preconditions;

import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.di.modules.StatisticsLogikomModule;
import valvatra.mirandakotlin.di.modules.StatisticsLogikomModule_SocketInteractorFactory;
import valvatra.mirandakotlin.di.modules.StatisticsLogikomModule_StatisticsProviderFactory;
import valvatra.mirandakotlin.di.modules.StatisticsLogikomModule_ViewFactory;
import valvatra.mirandakotlin.ui.logikom.dashboard.statistics.StatisticsActivity;
import valvatra.mirandakotlin.ui.logikom.dashboard.statistics.StatisticsActivity_MembersInjector;
import valvatra.mirandakotlin.ui.logikom.dashboard.statistics.StatisticsPresenter;

public final class DaggerStatisticsLogikomComponent implements StatisticsLogikomComponent {
  /**
   * Copied from the builder in initialize; the module methods used by the getters are called on
   * it.
   */
  private StatisticsLogikomModule statisticsLogikomModule;

  private AppComponent appComponent;

  private DaggerStatisticsLogikomComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every call invokes the module method again; nothing here keeps the result, so each presenter
   * is built from its own call.
   */
  private SocketInteractor getSocketInteractor() {
    return StatisticsLogikomModule_SocketInteractorFactory.proxySocketInteractor(
        statisticsLogikomModule,
        Preconditions.checkNotNull(
            appComponent.logikomFacade(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.socketFacade(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Arguments go in the order view, socket interactor, local storage, shared preferences; local
   * storage is fetched twice per presenter, once for the interactor and once here.
   */
  private StatisticsPresenter getStatisticsPresenter() {
    return StatisticsLogikomModule_StatisticsProviderFactory.proxyStatisticsProvider(
        statisticsLogikomModule,
        StatisticsLogikomModule_ViewFactory.proxyView(statisticsLogikomModule),
        getSocketInteractor(),
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only copies references; unlike a provider-based component, no work happens until inject.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.statisticsLogikomModule = builder.statisticsLogikomModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(StatisticsActivity activity) {
    injectStatisticsActivity(activity);
  }

  /**
   * The presenter is built and set before shared preferences are looked up; if any AppComponent
   * method returns null, NullPointerException is thrown and the later fields stay unset.
   */
  private StatisticsActivity injectStatisticsActivity(StatisticsActivity instance) {
    StatisticsActivity_MembersInjector.injectPresenter(instance, getStatisticsPresenter());
    StatisticsActivity_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            appComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private StatisticsLogikomModule statisticsLogikomModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Neither module nor AppComponent has a default, so leaving either unset fails here with
     * IllegalStateException.
     */
    public StatisticsLogikomComponent build() {
      if (statisticsLogikomModule == null) {
        throw new IllegalStateException(
            StatisticsLogikomModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStatisticsLogikomComponent(this);
    }

    public Builder statisticsLogikomModule(StatisticsLogikomModule statisticsLogikomModule) {
      this.statisticsLogikomModule = Preconditions.checkNotNull(statisticsLogikomModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
