/*
 * By default, navigations go untagged onto the back stack, and pops keep the named entry.
 */
package valvatra.mirandakotlin.ui.basenavigation

interface NavigationCallback {

    fun navigate(fragment: BaseNavigationFragment, tag: String? = null, addToBackStack: Boolean = true)

    fun popBackStack(tag: String, inclusive: Boolean = false)
}
