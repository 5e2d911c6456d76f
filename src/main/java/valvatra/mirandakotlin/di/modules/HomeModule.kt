/*
 * Declares a Dagger module that only holds a HomeActivity and provides nothing.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import valvatra.mirandakotlin.ui.home.HomeActivity

@Module
class HomeModule(val activity: HomeActivity)
