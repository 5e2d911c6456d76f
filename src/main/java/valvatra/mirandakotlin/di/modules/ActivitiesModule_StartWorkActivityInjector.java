/*
 * Declares a subcomponent that injects StartWorkActivity and contributes its builder, as an
 * AndroidInjector factory for activities, into a multibound map that dagger.android consults to
 * inject that activity.
 */
package valvatra.mirandakotlin.di.modules;

import android.app.Activity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import valvatra.mirandakotlin.ui.logikom.startshift.StartWorkActivity;

@dagger.Module(subcomponents = ActivitiesModule_StartWorkActivityInjector.StartWorkActivitySubcomponent.class)
public abstract class ActivitiesModule_StartWorkActivityInjector {
  /**
   * The module is only read for its annotations and is never instantiated.
   */
  private ActivitiesModule_StartWorkActivityInjector() {}

  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      StartWorkActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface StartWorkActivitySubcomponent extends AndroidInjector<StartWorkActivity> {
    /**
     * The builder receives the activity instance through AndroidInjector.Builder before building
     * the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<StartWorkActivity> {}
  }
}
