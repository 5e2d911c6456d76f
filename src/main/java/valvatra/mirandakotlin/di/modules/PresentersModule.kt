/*
 * Declares an empty Dagger module that contributes no bindings.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module

@Module
class PresentersModule
