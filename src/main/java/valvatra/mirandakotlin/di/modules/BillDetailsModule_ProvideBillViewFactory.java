/*
 * Supplies a BillDetailsView by calling BillDetailsModule.provideBillView on the held module. The
 * view needs no other dependency, so the factory keeps only the module and has no providers to
 * resolve.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.bill.BillDetailsView;

public final class BillDetailsModule_ProvideBillViewFactory implements Factory<BillDetailsView> {
  private final BillDetailsModule module;

  public BillDetailsModule_ProvideBillViewFactory(BillDetailsModule module) {
    this.module = module;
  }

  @Override
  public BillDetailsView get() {
    return provideInstance(module);
  }

  public static BillDetailsView provideInstance(BillDetailsModule module) {
    return proxyProvideBillView(module);
  }

  public static BillDetailsModule_ProvideBillViewFactory create(BillDetailsModule module) {
    return new BillDetailsModule_ProvideBillViewFactory(module);
  }

  public static BillDetailsView proxyProvideBillView(BillDetailsModule instance) {
    // Each call goes back to the module, and a null return throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideBillView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
