package valvatra.mirandakotlin

/**
 * A fragment that gives the dashboard toolbar its title while it is shown.
 */
interface ToolbarFragment {
    fun title(): String
}
