/*
 * Shows a two-way choice between sector and anti-sector, then continues to the address search in
 * sector-creation mode. The shared sectorStateKeeper holds the choice. On view creation the
 * fragment sets the toolbar title, restores the stored mode and wires the click handlers, in that
 * order. Each tap repaints both radio images and saves the new value at once.
 */
package valvatra.mirandakotlin.ui.home.sectormode

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.home.SectorBaseFragment
import valvatra.mirandakotlin.ui.home.searchaddress.SearchAddressFragment

class SectorModeFragment: SectorBaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_sector_mode
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarProvider?.setTitle(getString(R.string.sector_creating))
        checkMode()
        addClickListeners()
    }

    private fun checkMode() {
        // When there is no keeper or no state, this falls back to false, so the plain sector
        // option starts selected.
        setAntiSector(sectorStateKeeper?.state?.antisector ?: false)
    }

    /**
     * Both images are set on every call, so exactly one ever looks selected. Saving here also runs
     * during the initial restore, which writes the restored value back unchanged.
     */
    private fun setAntiSector(antiSector: Boolean) {
        if (antiSector) {
            requireView().findViewById<ImageView>(R.id.ivAntiSector).setImageResource(R.drawable.radio_selected)
            requireView().findViewById<ImageView>(R.id.ivSector).setImageResource(R.drawable.radio_unselected)
        } else {
            requireView().findViewById<ImageView>(R.id.ivAntiSector).setImageResource(R.drawable.radio_unselected)
            requireView().findViewById<ImageView>(R.id.ivSector).setImageResource(R.drawable.radio_selected)
        }
        sectorStateKeeper?.saveAntiSector(antiSector)
    }

    private fun addClickListeners() {
        requireView().findViewById<ConstraintLayout>(R.id.cnAntiSector).setOnClickListener {
            setAntiSector(true)
        }
        requireView().findViewById<ConstraintLayout>(R.id.cnSector).setOnClickListener {
            setAntiSector(false)
        }
        requireView().findViewById<TextView>(R.id.tvFurther).setOnClickListener {
            val direction = SectorModeFragmentDirections.actionSectorModeFragmentToSearchAddressFragment()
            direction.state = SearchAddressFragment.FragmentState.CREATE_SECTOR
            // Tapping further does not check the mode, since the default state always yields a
            // choice.
            navigate(direction)
        }
    }
}
