/*
 * Declares the data source for the archive: it loads a server time value and pages of balance
 * between two dates, and reports the results through BalanceCallback.
 */
package valvatra.mirandakotlin.ui.archive.balance

import valvatra.mirandakotlin.core.entities.balance.BalanceList

interface BalanceInterceptor {
    fun loadServerAddTime()
    fun onLoadBalance(startDate: String, finishDate: String, offset: Int, limit: Int)
    fun onDestroy()

    interface BalanceCallback {
        fun onServerAddTimeLoaded(addTime: Long)
        fun onBalanceLoaded(balanceList: BalanceList)
        fun onErrorMessage(message: String)
    }
}
