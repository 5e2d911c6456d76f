/*
 * Lets the user pick a text size on a seek bar, previews it on two labels and stores the chosen
 * index as FONT_SIZE in the login_pref preferences. Before the layout is inflated, the host
 * activity gets a theme chosen from the stored NIGHT_MODE and FONT_SIZE. Each move of the seek bar
 * saves the new index, restyles the preview and marks the theme as changed. When the view is
 * destroyed, that mark makes the activity recreate itself so the new theme applies to every
 * screen.
 */
package valvatra.mirandakotlin.ui.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatDelegate
import kotlinx.android.synthetic.main.fragment_font.view.*
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ToolbarFragment
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment

class FontFragment : BaseNotificationFragment(), ToolbarFragment {

    /**
     * Set only by the seek bar listener and read in onDestroyView to decide whether the activity
     * must be recreated.
     */
    private var themeChanged = false

    var sharedPreferences: SharedPreferences? = null

    override fun title() = getString(R.string.title_size_font)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Loaded here and reused by onViewCreated; if there is no activity it stays null, and
        // every read below then falls back to its default.
        sharedPreferences = activity?.getSharedPreferences("login_pref", Context.MODE_PRIVATE)

        // Only an explicit MODE_NIGHT_YES picks the dark styles; any other mode, or null
        // preferences, goes to the light branch.
        when (sharedPreferences?.getInt("NIGHT_MODE", AppCompatDelegate.getDefaultNightMode())) {
            AppCompatDelegate.MODE_NIGHT_YES -> {
                // The index maps 0, 1 and 2 to the named sizes and anything else, for example 3,
                // to the very big style; a missing key reads as 1.
                activity?.setTheme(when (sharedPreferences?.getInt("FONT_SIZE", 1)) {
                    0 -> R.style.AppDarkThemeSmall
                    1 -> R.style.AppDarkThemeMiddle
                    2 -> R.style.AppDarkThemeBig
                    else -> R.style.AppDarkThemeVeryBig
                })
            }
            else -> {
                activity?.setTheme(when (sharedPreferences?.getInt("FONT_SIZE", 1)) {
                    0 -> R.style.AppThemeSmall
                    1 -> R.style.AppThemeMiddle
                    2 -> R.style.AppThemeBig
                    else -> R.style.AppThemeVeryBig
                })
            }
        }

        // Theme selection above has to run before this inflate call for the inflated views to use
        // the selected style.
        return inflater.inflate(R.layout.fragment_font, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to 1 both when the key is missing and when preferences are null, matching the
        // default used for the theme.
        val savedPosition = sharedPreferences?.getInt("FONT_SIZE", 1) ?: 1
        // Progress is set before the listener is attached, so restoring the saved value neither
        // writes it back nor sets themeChanged.
        requireView().fontSeekBar.progress = savedPosition
        changeFontsSize(savedPosition)

        requireView().fontSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Every change is persisted at once with apply(); fromUser is not checked, so
                // programmatic changes are saved too.
                sharedPreferences?.edit()?.putInt("FONT_SIZE", progress)?.apply()
                changeFontsSize(progress)
                themeChanged = true
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (themeChanged) {
            // Recreating reruns the theme selection with the new FONT_SIZE; it is skipped when the
            // slider never moved.
            activity?.recreate()
        }
    }

    /**
     * Changes only the preview and mirrors the theme's index mapping, e.g. fontSize 2 gives 18sp
     * on both labels and the big caption, while values below 0 or above 2 give 20sp and very_big;
     * requireView throws if no view exists.
     */
    fun changeFontsSize(fontSize: Int) {
        val (size, titleRes) = when (fontSize) {
            0 -> 14 to R.string.small
            1 -> 16 to R.string.immediate
            2 -> 18 to R.string.big
            else -> 20 to R.string.very_big
        }

        requireView().fontTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        requireView().fontSizeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        requireView().fontSizeTitle.text = getString(titleRes)
    }
    companion object {
        fun newInstance() = FontFragment()
    }
}
