/*
 * Callbacks BudgetFundsPresenter uses to drive the card screen's display.
 */
package valvatra.mirandakotlin.ui.budgetfunds

interface BudgetFundsView {

    fun showCard(mask: String)

    fun showAddCard()

    fun showError()

    fun showLoading(show: Boolean)

    fun openAddCard(cardId: String, url: String)
}
