/*
 * Expense record keyed by a type id and a session id, with a Double amount and a comment.
 */
package valvatra.mirandakotlin.core

data class StoreDriverExpenseRequestEntity (
    val typeId: String,
    val sessionId: String,
    val amount: Double,
    val comment: String,
)
