package valvatra.mirandakotlin.ui.offer

/**
 * Private to this file, so only code in OfferActivityConstants.kt can read it.
 */
private val MAP_DELAY = 200L
