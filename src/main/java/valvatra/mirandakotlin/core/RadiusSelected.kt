/*
 * A two-state selection flag, Serializable so it can travel inside RadiusEntity.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

enum class RadiusSelected : Serializable {
    CHECKED, UNCHECKED
}
