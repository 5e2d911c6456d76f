/*
 * Tags which archive a TransactionData belongs to; TransactionData sets its type to BALANCE unless
 * told otherwise.
 */
package valvatra.mirandakotlin.core.entities.balance

enum class ArchiveType {
    BALANCE, PENALTY
}
