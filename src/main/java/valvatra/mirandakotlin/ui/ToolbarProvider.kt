/*
 * Contract for anything that can show a title string in a toolbar.
 */
package valvatra.mirandakotlin.ui

interface ToolbarProvider {
    fun setTitle(title: String)
}
