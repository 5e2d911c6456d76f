/*
 * Supplies a MessagesView by calling provideMessagesView on the held MessagesModule on each get
 * call, with no further dependencies. The static create and provideInstance methods expose the
 * same path without an existing factory instance.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.messages.item.MessagesView;

@SuppressWarnings("all")
public final class MessagesModule_ProvideMessagesViewFactory implements Factory<MessagesView> {
  private final MessagesModule module;

  public MessagesModule_ProvideMessagesViewFactory(MessagesModule module) {
    this.module = module;
  }

  @Override
  public MessagesView get() {
    return provideInstance(module);
  }

  public static MessagesView provideInstance(MessagesModule module) {
    return proxyProvideMessagesView(module);
  }

  public static MessagesModule_ProvideMessagesViewFactory create(MessagesModule module) {
    return new MessagesModule_ProvideMessagesViewFactory(module);
  }

  public static MessagesView proxyProvideMessagesView(MessagesModule instance) {
    // A null view from the module throws a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.provideMessagesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
