/*
 * Declares one method, setOption, through which an implementer receives an option as a String.
 */
package valvatra.mirandakotlin

interface OptionRowView {

    fun setOption(option: String)
}
