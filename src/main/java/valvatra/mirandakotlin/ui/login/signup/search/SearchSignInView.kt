/*
 * Callback for a loaded list of selectable items, or an error given as text or a numeric id.
 */
package valvatra.mirandakotlin.ui.login.signup.search

import valvatra.mirandakotlin.core.SelectableItem

interface SearchSignInView {

    fun onListLoaded(list: List<SelectableItem>)
    fun onError(message: String?)
    fun onError(message: Int)
}
