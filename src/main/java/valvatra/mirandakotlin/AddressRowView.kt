/*
 * Declares a view contract whose implementers accept a nullable color string.
 */
package valvatra.mirandakotlin

interface AddressRowView {

    fun setColor(color:String?)
}
