/*
 * Holds constants in a companion object for access as Keys.NAME, and most of them are strings
 * equal to their own name.
 */
package valvatra.data

class Keys {
    companion object {

        const val RETROFIT_GEOZONE = "RETROFIT_GEOZONE"
        const val RETROFIT_ESTIMATE = "RETROFIT_ESTIMATE"
        const val RETROFIT_PAYMENT = "RETROFIT_PAYMENT"
        const val RETROFIT_DISCOUNT = "RETROFIT_DISCOUNT"
        /**
         * For this constant and for ACCOUNT_API, the string value differs from the constant's
         * name.
         */
        const val RETROFIT_LOGIKOM = "RETROFIT_APP"

        const val SIGN_UP_API = "SIGN_UP_API"
        const val SIGN_UP_APIV1 = "SIGN_UP_APIV1"
        const val ACCOUNT_API = "ACCOUNT"
        const val MIRANDA_API = "MIRANDA_API"
        const val ROUTING_API = "ROUTING_API"

        const val DEFAULT = "DEFAULT"

        const val APP_VERSION = "APP_VERSION"
        const val FROM_BULK_VALUE = 0

    }
}
