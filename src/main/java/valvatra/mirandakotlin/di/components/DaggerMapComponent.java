/*
 * Builds the graph that injects MapApplyActivity with a map presenter and local storage. The
 * MapModule supplies a map view and a presenter, both cached per component. The presenter is built
 * from the view, shared preferences and the routing facade, and the last two are read from the
 * AppComponent through adapter providers. Local storage is not part of the graph: inject reads it
 * from the AppComponent directly, which is why the AppComponent is also kept in a field.
 */
package valvatra.mirandakotlin.di.components;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.internal.RoutingFacadeImpl;
import valvatra.mirandakotlin.di.modules.MapModule;
import valvatra.mirandakotlin.di.modules.MapModule_ProvideMapViewFactory;
import valvatra.mirandakotlin.di.modules.MapModule_ProvideMessagesPresenterFactory;
import valvatra.mirandakotlin.ui.apply.map.MapApplyActivity;
import valvatra.mirandakotlin.ui.apply.map.MapApplyActivity_MembersInjector;
import valvatra.mirandakotlin.ui.map.MapPresenter;
import valvatra.mirandakotlin.ui.map.MapView;

public final class DaggerMapComponent implements MapComponent {
  private Provider<MapPresenter> provideMessagesPresenterProvider;

  private Provider<MapView> provideMapViewProvider;

  private RoutingFacadeProvider routingFacadeProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  private AppComponent appComponent;

  private DaggerMapComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The view provider is created first because the presenter factory takes it.
   */
  private void initialize(final Builder builder) {

    this.provideMapViewProvider =
        DoubleCheck.provider(MapModule_ProvideMapViewFactory.create(builder.mapModule));

    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);

    this.routingFacadeProvider = new RoutingFacadeProvider(builder.appComponent);

    // Cached per component, so repeated inject calls on this component give each activity the same
    // presenter and, through it, the same view.
    this.provideMessagesPresenterProvider =
        DoubleCheck.provider(
            MapModule_ProvideMessagesPresenterFactory.create(
                builder.mapModule,
                provideMapViewProvider,
                sharedPreferencesProvider,
                routingFacadeProvider));

    // Assigned last; only injectMapApplyActivity reads it.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(MapApplyActivity mapApplyActivity) {
    injectMapApplyActivity(mapApplyActivity);
  }

  /**
   * Local storage is fetched from the AppComponent on each injection and is not cached; a null
   * result fails with a NullPointerException.
   */
  private MapApplyActivity injectMapApplyActivity(MapApplyActivity instance) {
    MapApplyActivity_MembersInjector.injectPresenter(instance, provideMessagesPresenterProvider.get());
    MapApplyActivity_MembersInjector.injectLocalStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.localStorage(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private MapModule mapModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required and neither has a default; with both missing, the error names
     * MapModule because it is checked first.
     */
    public MapComponent build() {
      if (mapModule == null) {
        throw new IllegalStateException(MapModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMapComponent(this);
    }

    /**
     * Null is rejected at once, so build() sees null only for a setter that was never called.
     */
    public Builder mapModule(MapModule mapModule) {
      this.mapModule = Preconditions.checkNotNull(mapModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter calls one AppComponent method on every get() and fails with a
   * NullPointerException on a null result.
   */
  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    SharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(
          appComponent.sharedPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RoutingFacadeProvider implements Provider<RoutingFacadeImpl> {
    private final AppComponent appComponent;

    RoutingFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RoutingFacadeImpl get() {
      return Preconditions.checkNotNull(
          appComponent.routingFacade(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
