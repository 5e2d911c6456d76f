/*
 * Process-wide singleton: init stamps Keys.APP_OPENNING_TIME with the current epoch milliseconds,
 * and setLastOffer replaces a private field that lastOffer only reads, null included.
 */
package valvatra.mirandakotlin

import android.app.Application
import valvatra.mirandakotlin.core.OfferEntity

/**
 * Holds what belongs to the whole process run: when it was opened and the offer shown last.
 */
object AppLifecycleManager {

    private var offer: OfferEntity? = null

    val lastOffer: OfferEntity?
        get() = offer

    fun init(application: Application) {
        Keys.APP_OPENNING_TIME = System.currentTimeMillis()
    }

    fun setLastOffer(offer: OfferEntity?) {
        this.offer = offer
    }
}
