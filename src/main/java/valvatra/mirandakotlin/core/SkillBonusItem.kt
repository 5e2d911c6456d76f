/*
 * Sealed, serializable base for bonus items, so every subtype sits in this package; each reports
 * its fixed SkillBonusType and a mutable hidden flag.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

sealed class SkillBonusItem : Serializable {

    abstract val type: SkillBonusType
    abstract var isHidden: Boolean

}
