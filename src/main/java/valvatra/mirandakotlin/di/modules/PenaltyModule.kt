/*
 * Supplies, under @Penalty, the penalty view passed in at construction and a presenter built from
 * it, shared preferences and the Miranda network facade.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.di.scope.Penalty
import valvatra.mirandakotlin.ui.archive.penalty.PenaltyPresenterImpl
import valvatra.mirandakotlin.ui.archive.penalty.PenaltyView

@Module
class PenaltyModule(val penaltyView: PenaltyView) {

    @Provides
    @Penalty
    fun providePenaltyView(): PenaltyView = penaltyView

    /**
     * The binding is keyed by the concrete PenaltyPresenterImpl type, so injection sites must ask
     * for that class and not an interface.
     */
    @Provides
    @Penalty
    fun providePenaltyPresenter(penaltyView: PenaltyView,
                                sharedPreferences: SharedPreferences,
                                networkFacadeImpl: MirandaNetworkFacadeImpl): PenaltyPresenterImpl =
            PenaltyPresenterImpl(penaltyView, sharedPreferences, networkFacadeImpl)
}
