/*
 * Supplies a MainView by calling providesMainView on the held MainModule. get, provideInstance and
 * proxyProvidesMainView form one chain with no other dependencies, and a null result from the
 * module raises a NullPointerException.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.main.MainView;

@SuppressWarnings("all")
public final class MainModule_ProvidesMainViewFactory implements Factory<MainView> {
  private final MainModule module;

  public MainModule_ProvidesMainViewFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainView get() {
    return provideInstance(module);
  }

  public static MainView provideInstance(MainModule module) {
    return proxyProvidesMainView(module);
  }

  public static MainModule_ProvidesMainViewFactory create(MainModule module) {
    return new MainModule_ProvidesMainViewFactory(module);
  }

  public static MainView proxyProvidesMainView(MainModule instance) {
    // Each call asks the module again; nothing is cached here.
    return Preconditions.checkNotNull(
        instance.providesMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
