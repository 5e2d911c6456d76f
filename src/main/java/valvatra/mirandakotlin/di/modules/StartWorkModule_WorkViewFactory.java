/*
 * Supplies the StartWorkView that StartWorkModule.workView returns, with no other inputs, going
 * through get(), provideInstance and proxyWorkView in turn.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.logikom.startshift.StartWorkView;

public final class StartWorkModule_WorkViewFactory implements Factory<StartWorkView> {
  private final StartWorkModule module;

  public StartWorkModule_WorkViewFactory(StartWorkModule module) {
    this.module = module;
  }

  @Override public StartWorkView get() {
    return provideInstance(module);
  }

  public static StartWorkView provideInstance(StartWorkModule module) {
    return proxyWorkView(module);
  }

  public static StartWorkModule_WorkViewFactory create(StartWorkModule module) {
    return new StartWorkModule_WorkViewFactory(module);
  }

  public static StartWorkView proxyWorkView(StartWorkModule instance) {
    // The module method is called on every get(), and a null return throws a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.workView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
