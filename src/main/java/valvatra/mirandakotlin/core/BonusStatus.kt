/*
 * Three outcome states for a bonus: success, failure, or still in progress.
 */
package valvatra.mirandakotlin.core

enum class BonusStatus {

    SUCCESS,

    FAILED,

    IN_PROGRESS

}
