/*
 * Dagger component under the SignUp scope that injects PhotoDownloadActivity with bindings from
 * PhotoDownloadModule plus the provisions AppComponent exposes.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.PhotoDownloadModule
import valvatra.mirandakotlin.di.scope.SignUp
import valvatra.mirandakotlin.ui.login.signup.PhotoDownloadActivity

@SignUp
@Component(dependencies = [AppComponent::class], modules = [PhotoDownloadModule::class])
interface PhotoDownloadComponent {
    fun inject(activity: PhotoDownloadActivity)
}
