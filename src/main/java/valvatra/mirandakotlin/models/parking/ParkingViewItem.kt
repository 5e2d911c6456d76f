/*
 * Immutable parking list row; changing isChecked means building a new instance with copy().
 */
package valvatra.mirandakotlin.models.parking

data class ParkingViewItem(
    val id: String,
    val name: String,
    val isChecked: Boolean
)
