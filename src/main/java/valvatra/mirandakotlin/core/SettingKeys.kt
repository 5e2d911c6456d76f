/*
 * Gathers the string keys under which app settings are looked up, plus two integer sort-mode
 * values. They are compile-time constants in a companion object, so callers reach them as
 * SettingKeys.NAME without creating an instance. No lookup logic lives here, and each key is tied
 * to its setting only through its string value. Renaming a constant changes nothing at runtime,
 * but editing a string changes which setting the constant points to.
 */
package valvatra.mirandakotlin.core

class SettingKeys {
    /**
     * Being const in a companion, every value here is a compile-time constant, so it can be used
     * in annotations and in when branches.
     */
    companion object {
        const val ACCOUNTING_POST_PAYMENT_ENABLED = "accounting_post_payment_enabled"

        const val TRIPS_SHARE_LOCATION_WITH_DRIVER =
            "trips_share_location_with_driver"
        const val TRIPS_SHOW_CHAT = "trips_show_chat"

        const val DRIVER_APP_SHOW_ROAD_TRAFFIC = "driver_app_show_road_traffic"
        const val DRIVER_NOTIFICATIONS_REQUEST_FROM_APP_TEXT =
            "driver_notifications_request_from_app_text"
        const val DRIVER_SKILL_ENABLED = "driver_skill_enabled"
        /**
         * The Kotlin name leaves out the accounting part of the string
         * driver_accounting_balance_pay_card_enabled, so search by the string, not the name, when
         * tracing where this setting is read.
         */
        const val DRIVER_BALANCE_PAY_CARD_ENABLED =
            "driver_accounting_balance_pay_card_enabled"
        const val DRIVER_BALANCE_PAY_MAX_AMOUNT =
            "driver_accounting_balance_pay_max_amount"
        const val DRIVER_ACCOUNTING_BALANCE_PAY_CARD_COMISSION_PERCENT =
            "driver_accounting_balance_pay_card_commission_percent"
        const val DRIVER_ACCOUNTING_BALANCE_PAY_CARD_COMISSION_ENABLED =
            "driver_accounting_balance_pay_card_commission_enabled"
        /**
         * Search by the string driver_app_show_trip_receipt_preview when tracing this key, since
         * the constant name does not contain it.
         */
        const val SHOW_TRIP_RECEIPT_REVIEW =
            "driver_app_show_trip_receipt_preview"
        const val LOGISTICS_SHOW_TRIP_RECEIPT_REVIEW =
            "driver_app_logistics_show_trip_receipt_preview"
        const val TRIP_NOT_ALLOW_GEO_STATUS_TEXT =
            "driver_notifications_trip_not_allowed_geo_status_text"
        const val SHOW_PAYMENT_TYPE_LABEL =
            "driver_app_show_request_payment_type_label"
        const val SHOW_REQUEST_ROUTE_DISTANCE =
            "driver_app_show_request_route_distance"
        /**
         * Unlike the lowercase snake_case keys around it, this string is upper case, and a
         * lowercase sort_type would be a different key.
         */
        const val SORT_TYPE =
            "SORT_TYPE"
        const val DRIVER_APP_ETHER_SHOW_ARRIVAL_DISTANCE =
            "driver_app_ether_show_arrival_distance"
        const val REQUESTS_ALLOW_RESERVE_NEXT = "requests_allow_reserve_next"
        // автоматическая отправка
        const val AUTOMAT_SENDING_ENABLED =
            "automat_sending_enabled"
        // время раунда автоотправки
        const val SENDING_ALLOW_RESERVE_NEXT =
            "sending_round_duration"
        const val AUTOMAT_DEFAULT_ETHER_RADIUS =
            "automat_default_ether_radius"
        const val AUTOMAT_ENABLED =
            "automat_enabled"
        const val AUTOMAT_SIMPLE_MODE_AUTOMAT_SENDING_BASE_COST_TEXT =
            "automat_simple_mode_automat_sending_base_cost_text"
        const val AUTOMAT_SIMPLE_MODE_AUTOMAT_SENDING_COST_PER_KM_TEXT =
            "automat_simple_mode_automat_sending_cost_per_km_text"
        const val AUTOMAT_SIMPLE_MODE_AUTOMAT_SENDING_DRIVER_SKILL_TEXT =
            "automat_simple_mode_automat_sending_driver_skill_text"
        const val AUTOMAT_SIMPLE_MODE_AUTOMAT_SENDING_DESCRIPTION =
            "automat_simple_mode_automat_sending_description"
        /**
         * Several simple-mode strings use the plural destinations, here and in the filter flag
         * below, while the max count key uses destination, so copy the exact string when adding
         * related keys.
         */
        const val AUTOMAT_SIMPLE_MODE_AUTOMAT_SENDING_DESTINATION_TEXT =
            "automat_simple_mode_automat_sending_destinations_text"
        const val AUTOMAT_SIMPLE_MODE_SENDING_TEXT =
            "automat_simple_mode_sending_text"
        const val AUTOMAT_SIMPLE_MODE_SENDING_DESCRIPTION =
            "automat_simple_mode_sending_description"
        const val AUTOMAT_SIMPLE_MODE_FILTER_BASE_COST_ENABLED =
            "automat_simple_mode_filter_base_cost_enabled"
        const val AUTOMAT_SIMPLE_MODE_FILTER_COST_PER_KM_ENABLED =
            "automat_simple_mode_filter_cost_per_km_enabled"
        const val AUTOMAT_SIMPLE_MODE_FILTER_DESTINATION_ENABLED =
            "automat_simple_mode_filter_destinations_enabled"
        const val AUTOMAT_SENDING_OFFER_CHOICE_ENABLED =
            "automat_sending_offer_choice_enabled"
        const val AUTOMAT_SIMPLE_MODE_MAX_DESTINATION_COUNT =
            "automat_simple_mode_max_destination_count"
        /**
         * The step, min and max radius keys are separate settings, alongside the default radius
         * above, and nothing in this object ties them together or checks that min stays below max.
         */
        const val AUTOMAT_RADIUS_STEP =
            "automat_radius_step"
        const val AUTOMAT_RADIUS_MIN_VALUE =
            "automat_radius_min_value"
        const val AUTOMAT_RADIUS_MAX_VALUE =
            "automat_radius_max_value"
        const val AUTOMAT_MAX_ACTIVE_FILTER_COUNT =
            "automat_max_active_filter_count"

        /**
         * Three keys share the choose-work-mode-after-trip stem, and the two delay keys are
         * distinct from this base flag, so each needs its own lookup.
         */
        const val AUTOMAT_CHOOSE_WORK_MODE_AFTER_TRIP =
            "automat_choose_work_mode_after_trip"
        const val AUTOMAT_CHOOSE_WORK_MODE_AFTER_TRIP_RECEIPT_DELAY =
            "automat_choose_work_mode_after_trip_receipt_delay"
        const val AUTOMAT_CHOOSE_WORK_MODE_AFTER_TRIP_DELAY =
            "automat_choose_work_mode_after_trip_delay"
        const val AUTOMAT_SIMPLE_MODE_ENABLED =
            "automat_simple_mode_enabled"
        /**
         * The suggest-branding keys sit under the driver_notifications_ prefix even though their
         * constants are named SUGGEST_BRANDING_.
         */
        const val SUGGEST_BRANDING_TEXT =
            "driver_notifications_suggest_branding_text"
        const val SUGGEST_BRANDING_ADDITIONAL_TEXT =
            "driver_notifications_suggest_branding_additional_text"
        const val SUGGEST_BRANDING_URL =
            "driver_notifications_suggest_branding_url"
        const val SUGGEST_BRANDING_PHONE_NUMBER =
            "driver_notifications_suggest_branding_phone_number"
        const val TRIPS_ALLOW_DRIVER_EARLY_COMPLETE_TEXT =
            "trips_allow_driver_early_complete_text"
        /**
         * These two carry the package prefix valvatra.mirandakotlin rather than the snake_case
         * scheme of the setting keys, and their names call them a foreground notification channel
         * id and name.
         */
        const val NOTIFICATION_FOREGROUND_CHANNEL_ID = "valvatra.mirandakotlin.location_service_channel_id"
        const val NOTIFICATION_FOREGROUND_CHANNEL_NAME = "valvatra.mirandakotlin.location_service_channel_name"

        /**
         * The three geofence radius keys are independent, and no relation between the large, small
         * and waypoint radii is defined here.
         */
        const val DRIVER_GEOFENCE_LARGE_ZONE_RADIUS = "driver_geofence_large_zone_radius"
        const val DRIVER_GEOFENCE_SMALL_ZONE_RADIUS = "driver_geofence_small_zone_radius"
        const val DRIVER_GEOFENCE_WAYPOINT_ZONE_RADIUS = "driver_geofence_waypoint_zone_radius"
        const val ACCOUNTING_ENABLED_TRANSIT_WITHDRAWAL = "accounting_enabled_transit_withdrawal"
        const val DRIVER_NOTIFICATIONS_TRANSIT_WITHDRAWAL_TEXT =
            "driver_notifications_transit_withdrawal_text"

        const val ACCOUNTING_DRIVER_CARD_TRANSACTIONS_REQUIRE_TIN =
            "accounting_driver_card_transactions_require_tin"

        const val REQUEST_MULTIPLIER_FILTER_ENABLED =
            "request_multiplier_filter_enabled"

        const val DRIVER_APP_ETHER_DESTINATION_FILTER_ENABLED =
            "driver_app_ether_destination_filter_enabled"
        const val DRIVER_APP_SHOW_TELEGRAM_LINK =
            "driver_app_show_telegram_link"
        const val DRIVER_APP_TELEGRAM_LINK =
            "driver_app_telegram_link"
        const val DRIVER_APP_SHOW_REQUEST_ORIGIN_PASSENGER_APP =
            "driver_app_show_request_origin_passenger_app"
        const val DRIVER_APP_REQUESTS_DISTANCE_FILTER_ENABLED =
            "driver_app_requests_distance_filter_enabled"
        const val DRIVER_APP_REQUESTS_DISTANCE_FILTER_RADIUS =
            "driver_app_requests_distance_filter_radius"
        const val DRIVER_APP_REQUESTS_DISTANCE_FILTER_PREORDER =
            "driver_app_requests_distance_filter_preorder"
        /**
         * This string ends in _user_enabled, while its siblings ending in _radius, _preorder and
         * _intercity have no _enabled suffix.
         */
        const val DRIVER_APP_REQUESTS_DISTANCE_FILTER_USER =
            "driver_app_requests_distance_filter_user_enabled"
        const val DRIVER_APP_REQUESTS_DISTANCE_FILTER_INTERCITY =
            "driver_app_requests_distance_filter_intercity"
        const val DRIVER_APP_REQUESTS_FILTER_INCITY_ENABLED =
            "driver_app_requests_filter_incity_enabled" // Значение true - отображать заказы по городу
        const val DRIVER_APP_REQUESTS_FILTER_INTERCITY_ENABLED =
            "driver_app_requests_filter_intercity_enabled" // Значение true - отображать заказы по межгороду
        /**
         * Together with the two LAST_ keys at the end of the object, these offline alarm settings
         * share the driver_app_offline_alarm_ prefix, and the interval, start time and last
         * timeout keys carry the unit minutes in their names.
         */
        const val DRIVER_APP_OFFLINE_ALARM_ENABLED =
            "driver_app_offline_alarm_enabled"
        const val DRIVER_APP_OFFLINE_ALARM_INTERVAL_MINUTES =
            "driver_app_offline_alarm_interval_minutes"
        const val DRIVER_APP_OFFLINE_ALARM_MAX_COUNT =
            "driver_app_offline_alarm_max_count"
        const val DRIVER_APP_OFFLINE_ALARM_START_TIME_MINUTES =
            "driver_app_offline_alarm_start_time_minutes"
        const val DRIVER_APP_OFFLINE_ALARM_TITLE =
            "driver_app_offline_alarm_title"
        const val DRIVER_APP_OFFLINE_ALARM_BODY =
            "driver_app_offline_alarm_body"
        const val DRIVER_APP_OFFLINE_CONFIRM_ACTION =
            "driver_app_offline_alarm_confirm_action"
        // режим сортировки поиска заказов
        const val SORT_TYPE_DISTANCES_FIRST = 0
        // режим сортировки поиска заказов
        const val SORT_TYPE_NEW_ORDERS_FIRST = 1

        /**
         * The transit withdrawal keys here and ACCOUNTING_ENABLED_TRANSIT_WITHDRAWAL above use the
         * accounting_ prefix, while the matching notification text uses driver_notifications_.
         */
        const val ACCOUNTING_TRANSIT_WITHDRAWAL_TO_BALANCE_ALLOWED = "accounting_transit_withdrawal_to_balance_allowed"
        const val ACCOUNTING_DRIVER_MANUAL_WITHDRAWAL_ENABLED = "accounting_driver_manual_withdrawal_enabled"

        /**
         * These two offline alarm keys sit apart from the others yet share their prefix, so group
         * lookups by the string prefix rather than by position in this object.
         */
        const val DRIVER_APP_OFFLINE_ALARM_LAST_TIMEOUT_MINUTES = "driver_app_offline_alarm_last_timeout_minutes"
        const val DRIVER_APP_OFFLINE_ALARM_LAST_CANCEL_ACTION = "driver_app_offline_alarm_last_cancel_action"
    }
}
