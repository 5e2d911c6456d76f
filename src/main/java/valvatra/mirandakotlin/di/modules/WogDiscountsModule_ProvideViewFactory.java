/*
 * Supplies a ListDiscountsView by calling WogDiscountsModule.provideView, which needs no other
 * dependency. get, provideInstance and proxyProvideView pass the call straight through, and the
 * last one checks the result for null.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.discounts.listdiscounts.ListDiscountsView;

public final class WogDiscountsModule_ProvideViewFactory implements Factory<ListDiscountsView> {
  /**
   * Module that owns provideView, called again on every get().
   */
  private final WogDiscountsModule module;

  public WogDiscountsModule_ProvideViewFactory(WogDiscountsModule module) {
    this.module = module;
  }

  @Override
  public ListDiscountsView get() {
    return provideInstance(module);
  }

  public static ListDiscountsView provideInstance(WogDiscountsModule module) {
    return proxyProvideView(module);
  }

  public static WogDiscountsModule_ProvideViewFactory create(WogDiscountsModule module) {
    return new WogDiscountsModule_ProvideViewFactory(module);
  }

  /**
   * A null from provideView becomes a NullPointerException carrying the quoted message.
   */
  public static ListDiscountsView proxyProvideView(WogDiscountsModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
