/*
 * Order class with an id, name and mutable enabled flag; it is compared by reference because it is
 * not a data class.
 */
package valvatra.mirandakotlin.models.orderssettings

class OrdersClass(
    val id: String,
    val name: String,
    var enabled: Boolean
)
