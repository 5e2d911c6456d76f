/*
 * Order option with an id, name and image value, and an enabled flag that can be changed in place.
 */
package valvatra.mirandakotlin.models.orderssettings

class OrderOption(
    val id: String,
    val image: Int,
    val name: String,
    var enabled: Boolean
) {
}
