/*
 * Provides the address-search presenter, built from the search API and SharedPreferences.
 * @FragmentScope keeps one presenter per scoped component instance, so everything injected into
 * the fragment shares it.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import valvatra.mirandakotlin.SearchApi
import valvatra.mirandakotlin.di.scope.FragmentScope
import valvatra.mirandakotlin.ui.home.searchaddress.SearchAddressPresenter

@Module
class SearchAddressModule {

    @FragmentScope
    @Provides
    fun providePresenter(
            searchApi: SearchApi,
            preferences: SharedPreferences
    ): SearchAddressPresenter =
            SearchAddressPresenter(searchApi, preferences)
}
