/*
 * Callbacks the radius presenter uses to report progress, loaded lists, a confirmed selection and
 * errors.
 */
package valvatra.mirandakotlin.ui.radius

import valvatra.mirandakotlin.core.RadiusEntity

interface RadiusView {

    fun onProgressUpdateRadius()

    fun onRadiusValues(list: List<RadiusEntity>)

    fun onRadiusChecked(radiusEntity: RadiusEntity)
    fun onError(message: Int)
    fun onError(message: String)
}
