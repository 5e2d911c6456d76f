/*
 * Serializable enum of four screen states, with UNKNOWN first at ordinal 0.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

enum class ActiveScreenEntity : Serializable {
    UNKNOWN,
    MAIN,
    START_WORKING_SHIFT,
    FINISH_WORKING_SHIFT
}
