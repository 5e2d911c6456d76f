/*
 * Supplies a BillView by calling BillModule.provideBillView on the held module. The only state is
 * that module, and no providers are involved.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.bill.BillView;

public final class BillModule_ProvideBillViewFactory implements Factory<BillView> {
  private final BillModule module;

  public BillModule_ProvideBillViewFactory(BillModule module) {
    this.module = module;
  }

  @Override
  public BillView get() {
    return provideInstance(module);
  }

  public static BillView provideInstance(BillModule module) {
    return proxyProvideBillView(module);
  }

  public static BillModule_ProvideBillViewFactory create(BillModule module) {
    return new BillModule_ProvideBillViewFactory(module);
  }

  public static BillView proxyProvideBillView(BillModule instance) {
    // Every get() reaches this call again, and a null view throws NullPointerException with the
    // given message.
    return Preconditions.checkNotNull(instance.provideBillView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
