/*
 * Supplies the DriversListView from DriversListModule.provideDriverListView: get goes through
 * provideInstance to the proxy method, which calls the module again on every request.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.login.driverslist.DriversListView;

public final class DriversListModule_ProvideDriverListViewFactory implements Factory<DriversListView> {
  private final DriversListModule module;

  public DriversListModule_ProvideDriverListViewFactory(DriversListModule module) {
    this.module = module;
  }

  @Override
  public DriversListView get() {
    return provideInstance(module);
  }

  public static DriversListView provideInstance(DriversListModule module) {
    return proxyProvideDriverListView(module);
  }

  public static DriversListModule_ProvideDriverListViewFactory create(DriversListModule module) {
    return new DriversListModule_ProvideDriverListViewFactory(module);
  }

  public static DriversListView proxyProvideDriverListView(DriversListModule instance) {
    // The module method takes no dependencies, so the only check is for null; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDriverListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
