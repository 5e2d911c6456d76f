/*
 * Unwraps the data payload of AppVersionData into an AppVersionModel, holding the current and
 * minimum versions as Int values through toInt.
 */
package valvatra.data.models

import valvatra.data.models.utax.AppVersionData
import valvatra.mirandakotlin.core.entities.login.AppVersionModel

val appVersion = object : Mapper<AppVersionData, AppVersionModel> {
    override fun invoke(arg: AppVersionData): AppVersionModel = with(arg) {
        AppVersionModel(data.currentVersion.toInt(), data.minVersion.toInt())
    }
}
