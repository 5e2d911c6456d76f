/*
 * Contract for alarm, interval and per-offer sound playback and stopping.
 */
package valvatra.mirandakotlin.ui

interface AudioManager {
    fun playAudio()
    fun playIntervalAudio()
    fun stopAudio()
    fun playOfferAudio(offerId: String, duration: Int)
    fun stopOfferAudio(offerId: String?)
}
