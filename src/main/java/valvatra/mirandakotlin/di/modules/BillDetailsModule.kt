/*
 * Exposes the bill details view given at construction and builds BillDetailsPresenter from it and
 * SharedPreferences, both under @Bill.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import valvatra.mirandakotlin.di.scope.Bill
import valvatra.mirandakotlin.ui.bill.BillDetailsPresenter
import valvatra.mirandakotlin.ui.bill.BillDetailsView

@Module
class BillDetailsModule(val view: BillDetailsView) {
    @Provides
    @Bill
    fun provideBillView(): BillDetailsView {
        return view
    }

    /**
     * billView is resolved from provideBillView above, and the presenter's type is inferred from
     * the expression body.
     */
    @Provides
    @Bill
    fun provideBillPresenter(
        billView: BillDetailsView,
        sharedPreferences: SharedPreferences
    ) = BillDetailsPresenter(billView, sharedPreferences)
}
