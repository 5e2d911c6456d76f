/*
 * Supplies the template editing presenter under @FragmentScope from local storage, the search and
 * main APIs, a Context and the preference manager.
 */
package valvatra.mirandakotlin.di.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.SearchApi
import valvatra.mirandakotlin.di.scope.FragmentScope
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.ui.home.templatemap.EditTemplatePresenter

@Module
class EditTemplateModule {

    /**
     * Context is requested from the graph, so the installing component must bind one.
     */
    @Provides
    @FragmentScope
    fun providePresenter(
        localStorage: LocalStorageImpl,
        searchApi: SearchApi,
        mirandaApi: MirandaApi,
        context: Context,
        sharedPrefManager: SharedPrefManagerImpl
    ) = EditTemplatePresenter(localStorage, searchApi, mirandaApi, context, sharedPrefManager)
}
