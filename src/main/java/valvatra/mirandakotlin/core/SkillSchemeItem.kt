/*
 * Serializable, immutable scheme entry with a value, its min and max bounds, an active flag and a
 * checked state; cornerRound defaults to CornerRound.DEFAULT when omitted.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class SkillSchemeItem(
    val id: String,
    val value: Int,
    val minValue: Int,
    val maxValue: Int,
    val isActive: Boolean,
    val skillSchemeState: SkillSchemeState,
    val cornerRound: CornerRound = CornerRound.DEFAULT
) : Serializable
