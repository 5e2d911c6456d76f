@file:JvmName("TripOfferWrapperKt")

package valvatra.data.utils.websocketfactory.wrapper

import pro.valvatra.miranda.driver.DriverOuterClass

/**
 * A null MinimalRequest yields null and no wrapper is built.
 */
fun TripOfferWrapper(source: DriverOuterClass.Request.MinimalRequest?): TripOfferWrapper? {
    return source?.let { TripOfferWrapper(it) }
}
