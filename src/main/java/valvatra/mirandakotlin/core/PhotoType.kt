/*
 * Photo categories, each tied to a lowercase string; PHOTO_RINSE_AID's string is "item", unlike
 * its name.
 */
package valvatra.mirandakotlin.core

enum class PhotoType(val type: String) {
    PHOTO_ODOMETER("odometer"), PHOTO_FRONT("front"), PHOTO_BACK("back"),
    PHOTO_LEFT("left"), PHOTO_RIGHT("right"), PHOTO_RECEIPT("receipt"), PHOTO_VEHICLE("vehicle"),
    PHOTO_RINSE_AID("item")
}
