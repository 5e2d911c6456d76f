/*
 * Empty interface the preload activity implements; the presenter receives the activity under this
 * type.
 */
package valvatra.mirandakotlin.ui.apply

interface PaymentPreloadView {}
