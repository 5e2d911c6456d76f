/*
 * Returns the PhoneCallView from PhoneCallModule.provideView() on every get(), throwing
 * NullPointerException instead of passing on a null view. The module is the only state held.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.call.PhoneCallView;

@SuppressWarnings({
    "unchecked",
    "cast"
})
public final class PhoneCallModule_ProvideViewFactory implements Factory<PhoneCallView> {
  private final PhoneCallModule module;

  public PhoneCallModule_ProvideViewFactory(PhoneCallModule module) {
    this.module = module;
  }

  @Override 
  public PhoneCallView get() {
    return provideInstance(module);
  }

  public static PhoneCallView provideInstance(PhoneCallModule module) {
    return proxyProvideView(module);
  }

  // Static way to build the factory. It keeps the module and does not call provideView until get()
  // is invoked.
  public static PhoneCallModule_ProvideViewFactory create(PhoneCallModule module) {
    return new PhoneCallModule_ProvideViewFactory(module);
  }

  public static PhoneCallView proxyProvideView(PhoneCallModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
