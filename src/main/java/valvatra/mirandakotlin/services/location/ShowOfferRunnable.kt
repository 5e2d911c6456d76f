/*
 * Presents an offer from the service. It stamps the receive time on the offer before attaching it
 * as "extra_offer", and starts OfferActivity with NEW_TASK and CLEAR_TOP, so an existing
 * OfferActivity in the task is brought forward with the new offer. It then records the offer as
 * the last one and, when sound is enabled, plays the offer audio for its id and duration. A
 * NullPointerException is logged.
 */
package valvatra.mirandakotlin.services.location

import android.content.Intent
import android.util.Log
import valvatra.mirandakotlin.AppLifecycleManager
import valvatra.mirandakotlin.core.OfferEntity
import valvatra.mirandakotlin.ui.offer.OfferActivity

class ShowOfferRunnable(
    private val offer: OfferEntity,
    private val service: LocationService,
    private val isSoundEnabled: Boolean
) : Runnable {
    
    override fun run() {
        try {
            offer.timeReceive = System.currentTimeMillis()

            val offerIntent = Intent(service, OfferActivity::class.java)
            offerIntent.putExtra("extra_offer", offer)
            offerIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

            service.startActivity(offerIntent)
            AppLifecycleManager.setLastOffer(offer)

            if (isSoundEnabled) {
                service.audioManager.playOfferAudio(offer.id, offer.duration)
            }
        } catch (e: NullPointerException) {
            Log.d("mainThread", e.message.toString())
        }
    }
}
