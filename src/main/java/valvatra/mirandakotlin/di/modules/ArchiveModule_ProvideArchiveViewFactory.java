/*
 * Supplies the ArchiveView returned by ArchiveModule.provideArchiveView, taking no other
 * dependencies and keeping no instance. Each get() passes through provideInstance and
 * proxyProvideArchiveView to call the module once, and checkNotNull turns a null return into a
 * NullPointerException.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.archive.item.ArchiveView;

public final class ArchiveModule_ProvideArchiveViewFactory implements Factory<ArchiveView> {
  private final ArchiveModule module;

  public ArchiveModule_ProvideArchiveViewFactory(ArchiveModule module) {
    this.module = module;
  }

  @Override
  public ArchiveView get() {
    return provideInstance(module);
  }

  public static ArchiveView provideInstance(ArchiveModule module) {
    return proxyProvideArchiveView(module);
  }

  public static ArchiveModule_ProvideArchiveViewFactory create(ArchiveModule module) {
    return new ArchiveModule_ProvideArchiveViewFactory(module);
  }

  public static ArchiveView proxyProvideArchiveView(ArchiveModule instance) {
    return Preconditions.checkNotNull(
        instance.provideArchiveView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
