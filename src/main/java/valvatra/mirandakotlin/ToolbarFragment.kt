/*
 * One-method interface; implementers return the title text whenever a host calls title().
 */
package valvatra.mirandakotlin

/**
 * A screen that puts its own title in the dashboard toolbar.
 */
interface ToolbarFragment {
    fun title(): String
}
