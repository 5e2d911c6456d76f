/*
 * Serializable enum of the three skill message kinds: activation, warning or blocked.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

enum class SkillMessageType : Serializable { ACTIVATION, WARNING, BLOCKED }
