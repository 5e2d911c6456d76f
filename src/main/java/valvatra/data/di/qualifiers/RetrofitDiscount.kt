/*
 * Qualifier annotation, kept at runtime, that separates injected bindings of one type.
 */
package valvatra.data.di.qualifiers

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class RetrofitDiscount
