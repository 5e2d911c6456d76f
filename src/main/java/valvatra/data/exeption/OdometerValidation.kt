/*
 * Fieldless Throwable whose type alone signals the condition to catchers.
 */
package valvatra.data.exeption

class OdometerValidation : Throwable()
