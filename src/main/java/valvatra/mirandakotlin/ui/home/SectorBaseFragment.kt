/*
 * Base for fragments that need the host's sector state. Attaching to a host that isn't a
 * SectorStateKeeper throws, and the reference is cleared on detach, so it is null outside
 * attachment.
 */
package valvatra.mirandakotlin.ui.home

import android.content.Context
import valvatra.mirandakotlin.ui.bases.BaseFragment

abstract class SectorBaseFragment : BaseFragment() {

    protected var sectorStateKeeper: SectorStateKeeper? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is SectorStateKeeper) {
            throw RuntimeException("Activity must implement SectorStateKeeper interface")
        }
        sectorStateKeeper = context
    }

    override fun onDetach() {
        super.onDetach()
        sectorStateKeeper = null
    }

}
