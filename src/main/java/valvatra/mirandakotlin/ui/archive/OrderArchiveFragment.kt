/*
 * A toolbar-titled screen for the order archive that supplies its own layout to the base fragment.
 */
package valvatra.mirandakotlin.ui.archive

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ToolbarFragment
import valvatra.mirandakotlin.ui.bases.BaseFragment

class OrderArchiveFragment: BaseFragment(), ToolbarFragment {
    override fun title(): String = getString(R.string.order_archive)

    override fun getLayoutId(): Int = R.layout.fragment_order_archive
}
