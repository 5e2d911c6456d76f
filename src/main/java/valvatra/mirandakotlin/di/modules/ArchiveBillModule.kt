/*
 * Creates the archive bill presenter from the view given to the module's constructor and from
 * SharedPreferences in the graph.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import valvatra.mirandakotlin.ui.archivebill.ArchiveBillPresenter

@Module
class ArchiveBillModule(private val view: ArchiveBillPresenter.View) {
    /**
     * Has no scope annotation, so Dagger builds a new presenter on every request; the view is kept
     * private and is not itself a binding.
     */
    @Provides
    fun providePresenter(sharedPreferences: SharedPreferences): ArchiveBillPresenter {
        return ArchiveBillPresenter(view, sharedPreferences)
    }
}
