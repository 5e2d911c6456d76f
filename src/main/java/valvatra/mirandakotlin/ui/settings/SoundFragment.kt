/*
 * A settings screen that shows and edits sound, vibration and volume preferences for three groups:
 * general, magnet and order. The preferences come from the "login_pref" SharedPreferences.
 * onCreateView loads the preferences, and onViewCreated fills the checkboxes and seek bars from
 * them. It then attaches listeners that write each change back, and binds to LocationService so
 * volume changes also reach the running service. Volumes are stored as floats and shown as seek
 * bar progress scaled by ten. The service binding lives in two fields that are cleared on
 * disconnect and on destroy.
 */
package valvatra.mirandakotlin.ui.settings

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatCheckBox
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ToolbarFragment
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment

class SoundFragment : BaseNotificationFragment(), ToolbarFragment {

    companion object {
        fun newInstance(): SoundFragment {
            return SoundFragment()
        }
    }

    /**
     * Null until onCreateView runs; every read uses a safe call with a default, so a null value
     * leaves all boxes checked and every seek bar at 10.
     */
    var sharedPreferences: SharedPreferences? = null
    /**
     * Non-null only while a bind is outstanding; unbindService uses it as the marker that there is
     * something to unbind.
     */
    var serviceConnection: ServiceConnection? = null
    /**
     * Set only in onServiceConnected, so volume changes made before the connection arrives are
     * saved but not pushed to the service.
     */
    var locationService: LocationService? = null

    override fun title(): String {
        return getString(R.string.title_sound)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_sound, container, false)
        // Read here so that setData, called from onViewCreated, already has it; it stays null if
        // the fragment has no activity.
        sharedPreferences = activity?.getSharedPreferences("login_pref", Context.MODE_PRIVATE)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setData must run before initClickListeners: setting seek bar progress fires
        // onProgressChanged, so the reversed order would write every stored volume straight back
        // on open.
        setData()
        initClickListeners()
        bindService()
    }

    private fun setData() {
        // A key that was never saved reads as true, so every toggle starts enabled.
        requireView().findViewById<AppCompatCheckBox>(R.id.soundCheckBox).isChecked =
            (sharedPreferences?.getBoolean("SOUND", true) ?: true)

        requireView().findViewById<AppCompatCheckBox>(R.id.vibrationCheckBox).isChecked =
            (sharedPreferences?.getBoolean("VIBRATION", true) ?: true)

        // The stored volume is multiplied by ten and truncated, e.g. 0.5 gives 5 and 0.35 gives 3,
        // while a missing key gives 1.0 and so 10.
        requireView().findViewById<SeekBar>(R.id.notificationSoundSeekBar).progress =
            (sharedPreferences?.run { (getFloat("SOUND_VOLUME", 1f) * 10).toInt() } ?: 10)

        requireView().findViewById<AppCompatCheckBox>(R.id.soundMagnetCheckBox).isChecked =
            (sharedPreferences?.getBoolean("magnet_sound", true) ?: true)

        requireView().findViewById<AppCompatCheckBox>(R.id.vibrationMagnetCheckBox).isChecked =
            (sharedPreferences?.getBoolean("magnet_vibration", true) ?: true)

        requireView().findViewById<SeekBar>(R.id.notificationMagnetSoundSeekBar).progress =
            (sharedPreferences?.run { (getFloat("magnet_sound_volume", 1f) * 10).toInt() } ?: 10)

        requireView().findViewById<AppCompatCheckBox>(R.id.soundOrderCheckBox).isChecked =
            (sharedPreferences?.getBoolean("order_sound", true) ?: true)

        requireView().findViewById<AppCompatCheckBox>(R.id.vibrationOrderCheckBox).isChecked =
            (sharedPreferences?.getBoolean("order_vibration", true) ?: true)

        requireView().findViewById<SeekBar>(R.id.notificationOrderSoundSeekBar).progress =
            (sharedPreferences?.run { (getFloat("order_sound_volume", 1f) * 10).toInt() } ?: 10)
    }

    private fun initClickListeners() {
        // let runs even when sharedPreferences is null, passing a null editor. Otherwise one
        // Editor is shared by all checkbox listeners, and each put is followed by its own apply.
        sharedPreferences?.edit().let {
            initGeneralSoundsClickListeners(it)
            initMagnetSoundsClickListeners(it)
            initOrderSoundsClickListeners(it)
        }
    }

    private fun initGeneralSoundsClickListeners(editor: SharedPreferences.Editor?) {
        // Tapping the row toggles the box in code, which does not fire the box's own click
        // listener, so the new state is written once here.
        requireView().findViewById<LinearLayout>(R.id.soundWrapper).setOnClickListener {
            requireView().findViewById<AppCompatCheckBox>(R.id.soundCheckBox).toggle()
            editor?.putBoolean("SOUND",
                requireView().findViewById<AppCompatCheckBox>(R.id.soundCheckBox).isChecked)?.apply()
        }

        requireView().findViewById<LinearLayout>(R.id.vibrationWrapper).setOnClickListener {
            requireView().findViewById<AppCompatCheckBox>(R.id.vibrationCheckBox).toggle()
            editor?.putBoolean("VIBRATION",
                requireView().findViewById<AppCompatCheckBox>(R.id.vibrationCheckBox).isChecked)?.apply()
        }

        // When the box itself is tapped it has already flipped by the time this listener runs, so
        // isChecked is the new state.
        requireView().findViewById<AppCompatCheckBox>(R.id.soundCheckBox).setOnClickListener {
            editor?.putBoolean("SOUND",
                requireView().findViewById<AppCompatCheckBox>(R.id.soundCheckBox).isChecked)?.apply()
        }

        requireView().findViewById<AppCompatCheckBox>(R.id.vibrationCheckBox).setOnClickListener {
            editor?.putBoolean("VIBRATION",
                requireView().findViewById<AppCompatCheckBox>(R.id.vibrationCheckBox).isChecked)?.apply()
        }

        requireView().findViewById<SeekBar>(R.id.notificationSoundSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress is scaled back to a float, e.g. 7 becomes 0.7, then sent to the service
                // if connected and saved. fromUser is ignored, so programmatic changes also land
                // here.
                locationService?.soundVolumeLoaded(progress.toFloat() / 10)
                sharedPreferences?.edit()?.putFloat("SOUND_VOLUME", progress.toFloat() / 10)?.apply()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * Same row, checkbox and seek bar wiring as the general group, using the magnet keys and
     * soundMagnetVolumeLoaded.
     */
    private fun initMagnetSoundsClickListeners(editor: SharedPreferences.Editor?) {
        requireView().findViewById<LinearLayout>(R.id.soundMagnetWrapper).setOnClickListener {
            requireView().findViewById<AppCompatCheckBox>(R.id.soundMagnetCheckBox).toggle()
            editor?.putBoolean("magnet_sound",
                requireView().findViewById<AppCompatCheckBox>(R.id.soundMagnetCheckBox).isChecked)?.apply()
        }

        requireView().findViewById<LinearLayout>(R.id.vibrationMagnetWrapper).setOnClickListener {
            requireView().findViewById<AppCompatCheckBox>(R.id.vibrationMagnetCheckBox).toggle()
            editor?.putBoolean("magnet_vibration",
                requireView().findViewById<AppCompatCheckBox>(R.id.vibrationMagnetCheckBox).isChecked)?.apply()
        }

        requireView().findViewById<AppCompatCheckBox>(R.id.soundMagnetCheckBox).setOnClickListener {
            editor?.putBoolean("magnet_sound",
                requireView().findViewById<AppCompatCheckBox>(R.id.soundMagnetCheckBox).isChecked)?.apply()
        }

        requireView().findViewById<AppCompatCheckBox>(R.id.vibrationMagnetCheckBox).setOnClickListener {
            editor?.putBoolean("magnet_vibration",
                requireView().findViewById<AppCompatCheckBox>(R.id.vibrationMagnetCheckBox).isChecked)?.apply()
        }

        requireView().findViewById<SeekBar>(R.id.notificationMagnetSoundSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Uses the same tenths scaling as setData, so a stored value survives a round trip
                // when it is a multiple of 0.1.
                locationService?.soundMagnetVolumeLoaded(progress.toFloat() / 10)
                sharedPreferences?.edit()?.putFloat("magnet_sound_volume", progress.toFloat() / 10)?.apply()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * Same wiring again for the order keys, with volume going to soundOrderVolumeLoaded.
     */
    private fun initOrderSoundsClickListeners(editor: SharedPreferences.Editor?) {
        requireView().findViewById<LinearLayout>(R.id.soundOrderWrapper).setOnClickListener {
            requireView().findViewById<AppCompatCheckBox>(R.id.soundOrderCheckBox).toggle()
            editor?.putBoolean("order_sound",
                requireView().findViewById<AppCompatCheckBox>(R.id.soundOrderCheckBox).isChecked)?.apply()
        }

        requireView().findViewById<LinearLayout>(R.id.vibrationOrderWrapper).setOnClickListener {
            requireView().findViewById<AppCompatCheckBox>(R.id.vibrationOrderCheckBox).toggle()
            editor?.putBoolean("order_vibration",
                requireView().findViewById<AppCompatCheckBox>(R.id.vibrationOrderCheckBox).isChecked)?.apply()
        }

        requireView().findViewById<AppCompatCheckBox>(R.id.soundOrderCheckBox).setOnClickListener {
            editor?.putBoolean("order_sound",
                requireView().findViewById<AppCompatCheckBox>(R.id.soundOrderCheckBox).isChecked)?.apply()
        }

        requireView().findViewById<AppCompatCheckBox>(R.id.vibrationOrderCheckBox).setOnClickListener {
            editor?.putBoolean("order_vibration",
                requireView().findViewById<AppCompatCheckBox>(R.id.vibrationOrderCheckBox).isChecked)?.apply()
        }

        requireView().findViewById<SeekBar>(R.id.notificationOrderSoundSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Writes through a fresh Editor rather than the shared one passed in.
                locationService?.soundOrderVolumeLoaded(progress.toFloat() / 10)
                sharedPreferences?.edit()?.putFloat("order_sound_volume", progress.toFloat() / 10)?.apply()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun bindService() {
        // Releases any earlier connection first, so a view recreated on the same fragment instance
        // does not leave a second binding open.
        unbindService()
        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder?) {
                // The cast requires the binder to be LocationService.LocalBinder, i.e. the service
                // runs in this process.
                locationService = (iBinder as LocationService.LocalBinder).getService()
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                // The system calls this when the service goes away; clearing both fields makes a
                // later unbindService a no-op.
                serviceConnection = null
                locationService = null
            }
        }
        // With flags 0 this binding does not create the service; onServiceConnected fires only
        // while the service is running.
        activity?.bindService(Intent(context, LocationService::class.java), serviceConnection!!, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinding happens on fragment destroy, not on view destroy, so the binding outlives view
        // recreation until bindService replaces it.
        unbindService()
    }

    private fun unbindService() {
        // Acts only when a connection is held, so the same connection is never unbound twice.
        serviceConnection?.let {
            activity?.unbindService(it)
            locationService = null
            serviceConnection = null
        }
    }
}
