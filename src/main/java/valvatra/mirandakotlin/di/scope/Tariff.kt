/*
 * Declares Tariff, a javax.inject scope annotation kept at runtime.
 */
package valvatra.mirandakotlin.di.scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class Tariff
