/*
 * Supplies the ExpenseView from the ExpenseModule view method that takes no arguments. get calls
 * provideInstance, which calls the static proxy, which calls the module and rejects null. Nothing
 * is cached, so the module method runs on each get.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.logikom.dashboard.expense.ExpenseView;

public final class ExpenseModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory implements Factory<ExpenseView> {
  private final ExpenseModule module;

  public ExpenseModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(ExpenseModule module) {
    this.module = module;
  }

  @Override
  public ExpenseView get() {
    return provideInstance(module);
  }

  public static ExpenseView provideInstance(ExpenseModule module) {
    return proxyProvideView$driver838_2_13_0_1357_prodRelease(module);
  }

  public static ExpenseModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory create(
      ExpenseModule module) {
    return new ExpenseModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  public static ExpenseView proxyProvideView$driver838_2_13_0_1357_prodRelease(
      ExpenseModule instance) {
    // The module method takes no inputs; a null from it throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideView$driver838_2_13_0_1357_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
