/*
 * Declares a file-private read-receipt delay of 30000 milliseconds.
 */
package valvatra.mirandakotlin.services.location

private const val SEND_READ_RECEIPT_DELAY = 30 * 1000
