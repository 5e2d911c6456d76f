/*
 * Provides, under @Apply, the phone call view given to the constructor and a presenter built from
 * it and SharedPreferences, which the component must supply.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import valvatra.mirandakotlin.di.scope.Apply
import valvatra.mirandakotlin.ui.call.PhoneCallPresenter
import valvatra.mirandakotlin.ui.call.PhoneCallView

@Module
class PhoneCallModule(val view: PhoneCallView) {

    @Provides
    @Apply
    fun provideView(): PhoneCallView = view

    @Provides
    @Apply
    fun providePhoneCallPresenter(view: PhoneCallView, sharedPreferences: SharedPreferences): PhoneCallPresenter =
            PhoneCallPresenter(view, sharedPreferences)
}
