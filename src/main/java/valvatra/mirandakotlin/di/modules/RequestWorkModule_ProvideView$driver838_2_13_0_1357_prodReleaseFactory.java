/*
 * Supplies a RequestWorkView, the type the RequestWorkModule presenter factory in this package
 * takes through its viewProvider, from RequestWorkModule's
 * provideView$driver838_2_13_0_1357_prodRelease. get() passes straight through provideInstance to
 * the proxy method, which applies the null check.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.logikom.startshift.RequestWorkView;

public final class RequestWorkModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory implements Factory<RequestWorkView> {
  /**
   * Stored once; a null module surfaces only as a NullPointerException when get() reaches the
   * module call.
   */
  private final RequestWorkModule module;

  public RequestWorkModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(
      RequestWorkModule module) {
    this.module = module;
  }

  @Override
  public RequestWorkView get() {
    return provideInstance(module);
  }

  public static RequestWorkView provideInstance(RequestWorkModule module) {
    return proxyProvideView$driver838_2_13_0_1357_prodRelease(module);
  }

  public static RequestWorkModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory create(
      RequestWorkModule module) {
    return new RequestWorkModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  public static RequestWorkView proxyProvideView$driver838_2_13_0_1357_prodRelease(
      RequestWorkModule instance) {
    // Each call asks the module afresh, and a null return is rejected with this message.
    return Preconditions.checkNotNull(instance.provideView$driver838_2_13_0_1357_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
