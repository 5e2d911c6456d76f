/*
 * Hands out the PersonalView returned by PersonalModule.view(), calling that method on each get()
 * and refusing a null result. No providers are involved because the module method takes no
 * arguments.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.logikom.dashboard.personal.PersonalView;

@SuppressWarnings({
    "unchecked",
    "cast"
})
public final class PersonalModule_ViewFactory implements Factory<PersonalView> {
  private final PersonalModule module;

  public PersonalModule_ViewFactory(PersonalModule module) {
    this.module = module;
  }

  @Override 
  public PersonalView get() {
    return provideInstance(module);
  }

  public static PersonalView provideInstance(PersonalModule module) {
    return proxyView(module);
  }

  public static PersonalModule_ViewFactory create(PersonalModule module) {
    return new PersonalModule_ViewFactory(module);
  }

  public static PersonalView proxyView(PersonalModule instance) {
    // If view() returns null, checkNotNull throws NullPointerException carrying this message, so
    // callers never receive a null view.
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
