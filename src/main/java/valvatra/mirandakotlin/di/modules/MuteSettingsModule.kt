/*
 * Provides the mute settings view and a MuteSettingsPresenter built from it plus
 * SharedPreferences, local storage and the API, all under @Mute.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.di.scope.Mute
import valvatra.mirandakotlin.ui.mute.MuteSettingsPresenter
import valvatra.mirandakotlin.ui.mute.MuteSettingsView

@Module
class MuteSettingsModule(val view: MuteSettingsView) {

    @Provides
    @Mute
    fun providesMainView(): MuteSettingsView = view

    @Provides
    @Mute
    fun providesPresenter(
        mainView: MuteSettingsView,
        sharedPreferences: SharedPreferences,
        localStorage: LocalStorageImpl,
        mirandaApi: MirandaApi
    ) = MuteSettingsPresenter(mainView, sharedPreferences, localStorage, mirandaApi)

}
