/*
 * Provides the template-list presenter under FragmentScope. A SectorInteractor is built from the
 * network facade and local storage, and Dagger then passes it, with local storage and shared
 * preferences, into ListTemplatePresenter.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import valvatra.data.LocalStorageImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.core.interactors.utax.SectorInteractor
import valvatra.mirandakotlin.di.scope.FragmentScope
import valvatra.mirandakotlin.ui.home.listtemplate.ListTemplatePresenter

@Module
class ListTemplateModule {

  @Provides
  @FragmentScope
  fun providesPresenter(localStorage: LocalStorageImpl,
                        sharedPreferences: SharedPreferences,
                        interactor: SectorInteractor) =
      ListTemplatePresenter(localStorage, sharedPreferences, interactor)

  /**
   * Dagger ignores the method name here; the SectorInteractor return type is what binds it to the
   * interactor parameter of the presenter.
   */
  @Provides
  @FragmentScope
  fun intercator(facade: MirandaNetworkFacadeImpl,
                 localStorage: LocalStorageImpl): SectorInteractor {
    return SectorInteractor(facade, localStorage)
  }
}
