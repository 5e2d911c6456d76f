/*
 * Declares an empty interface that has no members to implement.
 */
package valvatra.mirandakotlin.ui.archive.balance

interface BalancePresenter
