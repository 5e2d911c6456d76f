/*
 * Builds the personal message presenter from the audio manager, the API and the view held by the
 * module.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides

import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.ui.messages.dialog.personal.PersonalMessagePresenter
import valvatra.mirandakotlin.ui.messages.dialog.personal.PersonalMessageView
import valvatra.mirandakotlin.utils.AudioManagerImpl

@Module
class PersonalMessageModule(private val view: PersonalMessageView) {

    /**
     * The view is read straight from the private field and never bound, so PersonalMessageView
     * cannot be injected through this module.
     */
    @Provides
    fun providePresenter(audioManager: AudioManagerImpl, mirandaApi: MirandaApi): PersonalMessagePresenter =
            PersonalMessagePresenter(view, audioManager, mirandaApi)

}
