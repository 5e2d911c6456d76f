/*
 * Plays an alert sound with vibration on Rx timers, reading the on/off switches from the
 * "login_pref" preferences on every tick. The general loops share one CompositeDisposable, and
 * each clears it first, so starting one cancels the previous loop and stopAudio cancels whichever
 * is running. Offer alerts use a separate disposable, so they run alongside a general loop and
 * stop only through stopOfferAudio.
 */
package valvatra.mirandakotlin.utils

import android.content.Context
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.AudioManager

@Singleton
class AudioManagerImpl @Inject constructor(val context: Context) : AudioManager {

    private val disposable = CompositeDisposable()
    private val offerDisposable = CompositeDisposable()
    /**
     * Created on first use and shared by the ticks of playAudio(), playIntervalAudio() and
     * playOfferAudio().
     */
    private val mediaPlayer by lazy { MediaPlayer.create(context, R.raw.offer) }
    val sharedPreferences: SharedPreferences by lazy { context.getSharedPreferences("login_pref", Context.MODE_PRIVATE) }
    private val vibration by lazy { context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }
    /**
     * Id of the offer whose alert was started last. stopOfferAudio compares against it, so a stale
     * offer cannot cancel a newer offer's alert.
     */
    private var offerId: String? = null
    private var idPlayer: MediaPlayer? = null

    override fun playAudio() {
        disposable.clear()
        // interval waits 2 s before its first tick and never completes, so the sound and vibration
        // repeat every 2 s until another call clears disposable.
        disposable.add(Observable.interval(2, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (sharedPreferences.getBoolean("SOUND", true)) mediaPlayer.start()
                onVibrate()
            }
        )
    }

    override fun playIntervalAudio() {
        disposable.clear()
        Log.d("AudioManager", "clear")
        disposable.add(Observable.interval(2, TimeUnit.SECONDS)
            .take(2)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (sharedPreferences.getBoolean("SOUND", true)) mediaPlayer.start()
                onVibrate()
            }
        )
    }

    fun playAudio(id: Int, interval: Int = 2, times: Int = 2, isEnableVibration:Boolean = true) {
        disposable.clear()
        Log.d("AudioManager", "clear")
        // Releasing the previous player before creating the next keeps only one resource-id player
        // alive.
        idPlayer?.release()
        val mp = MediaPlayer.create(context, id)
        idPlayer = mp
        // No schedulers are set, so ticks arrive on RxJava's computation scheduler. For example,
        // interval 3 and times 2 play at 3 s and 6 s.
        disposable.add(Observable.interval(interval.toLong(), TimeUnit.SECONDS)
            .take(times.toLong())
            .subscribe {
                if (sharedPreferences.getBoolean("SOUND", true)) {
                    // A newer playAudio on another thread may have released this player already.
                    try { mp.start() } catch (e: IllegalStateException) { return@subscribe }
                    Log.d("AudioManager", "start")
                }
                if (isEnableVibration) {
                    onVibrate()
                }
            }
        )
    }

    private fun onVibrate() {
        if (sharedPreferences.getBoolean("VIBRATION", true)) {
            // VibrationEffect exists only from API 26, so older devices use the plain duration
            // overload. Both vibrate for 500 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vibration.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
            else vibration.vibrate(500)
        }
    }

    override fun stopAudio() {
        Log.d("AudioManager", "stop")
        disposable.clear()
    }

    override fun playOfferAudio(offerId: String, duration: Int) {
        this.offerId = offerId
        offerDisposable.clear()

        // Emits (duration / 2) + 1 ticks 2 s apart, starting at once, with integer division.
        // Duration 10 gives 6 ticks from 0 to 10 s, and duration 5 gives ticks at 0, 2 and 4 s.
        offerDisposable.add(Observable.intervalRange(0, (duration / 2) + 1.toLong(), 0, 2, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (sharedPreferences.getBoolean("magnet_sound", true)) {
                    mediaPlayer.start()
                }
                // onVibrate also checks "VIBRATION", so both switches must be on for an offer to
                // vibrate.
                if (sharedPreferences.getBoolean("magnet_vibration", true)) {
                    onVibrate()
                }
            }, { /* do nothing ~(._.)~ */})
        )
    }

    override fun stopOfferAudio(offerId: String?) {
        // A null id stops any offer alert. Otherwise only the alert of the offer tracked last is
        // stopped.
        if (offerId == null || this.offerId == offerId) {
            offerDisposable.clear()
        }
    }
}
