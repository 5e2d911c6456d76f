/*
 * Exposes the DashboardView that DashboardModule returns from providesMainView, which takes no
 * arguments. It works with no providers at all. get(), provideInstance and the proxy all call the
 * module directly and reject a null view.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.dashboard.DashboardView;

public final class DashboardModule_ProvidesMainViewFactory implements Factory<DashboardView> {
  private final DashboardModule module;

  public DashboardModule_ProvidesMainViewFactory(DashboardModule module) {  
    this.module = module;
  }

  @Override 
  public DashboardView get() {  
    // With no dependencies to resolve, each call returns whatever the module hands back. Any
    // sharing of the view is decided inside the module.
    return Preconditions.checkNotNull(
        module.providesMainView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DashboardView provideInstance(DashboardModule module) {  
    return proxyProvidesMainView(module);
  }

  public static DashboardModule_ProvidesMainViewFactory create(DashboardModule module) {  
    return new DashboardModule_ProvidesMainViewFactory(module);
  }

  /** Proxies {@link DashboardModule#providesMainView()}. */
  public static DashboardView proxyProvidesMainView(DashboardModule instance) {  
    return Preconditions.checkNotNull(
        instance.providesMainView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
