/*
 * Dagger Android module whose ContributesAndroidInjector method generates the subcomponent that
 * injects StartWorkActivity.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.android.ContributesAndroidInjector
import valvatra.mirandakotlin.ui.logikom.startshift.StartWorkActivity

@Module
interface ActivitiesModule {

    @ContributesAndroidInjector
    fun startWorkActivityInjector(): StartWorkActivity
}
