/*
 * Hands out a QueueView by calling QueueDialogModule.queueView() on each get(), with no caching. A
 * null return fails fast in proxyQueueView with a NullPointerException carrying the message below.
 * The static create and provideInstance reach the same module call.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.apply.QueueView;

public final class QueueDialogModule_QueueViewFactory implements Factory<QueueView> {
  private final QueueDialogModule module;

  public QueueDialogModule_QueueViewFactory(QueueDialogModule module) {
    this.module = module;
  }

  @Override
  public QueueView get() {
    return provideInstance(module);
  }

  public static QueueView provideInstance(QueueDialogModule module) {
    return proxyQueueView(module);
  }

  public static QueueDialogModule_QueueViewFactory create(QueueDialogModule module) {
    return new QueueDialogModule_QueueViewFactory(module);
  }

  public static QueueView proxyQueueView(QueueDialogModule instance) {
    return Preconditions.checkNotNull(
        instance.queueView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
