// Stand-in for the app's servers: the driver settings list ({key, value} items) that the stand-in
// serves in GET settings, GET startup/public and the taxi socket's sys/set event. Every key that
// SharedPrefManagerImpl.saveSettings reads is present exactly once; a value is made from the key's
// kind (flag, number, text), and a run or a test may change it through the control call.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Settings builds one value per key when it is constructed, REQUIRED keys first and then OPTIONAL,
 * and keeps that order in a LinkedHashMap so items() lists them the same way every time. put cuts
 * off any suffix after the colon and valueFor picks the value from the key's shape alone, testing
 * its rules in a fixed order so an earlier rule wins: driver_app_offline_alarm_enabled gets "0"
 * from the offline-alarm rule before the _enabled rule can give "1". items, set and get share the
 * map under the object's lock, so a value changed by set shows in the next items() call.
 */
final class Settings {
    /** Keys read with list.single (each must be present once); the suffix tells how the app parses it. */
    private static final String[] REQUIRED = {
            "accounting_card_withdrawal_enabled:i", "accounting_enabled_card_payment:i",
            "accounting_withdrawal_balance_commission_enabled:i",
            "accounting_withdrawal_balance_commission_natural:f",
            "accounting_withdrawal_balance_commission_percent:f", "accounting_withdrawal_balance_commission_type",
            "accounting_withdrawal_card_commission_enabled:i", "accounting_withdrawal_card_commission_natural:f",
            "accounting_withdrawal_card_commission_percent:f", "accounting_withdrawal_card_commission_type",
            "accounting_withdrawal_card_max_amount:f", "accounting_withdrawal_card_min_amount:f",
            "accounting_withdrawal_card_min_requests_count:f", "accounting_withdrawal_card_throttle_days:f",
            "automat_default_ether_radius:i", "automat_enabled:i", "automat_max_active_filter_count:i",
            "automat_radius_max_value:f", "automat_radius_min_value:f", "automat_radius_step:f",
            "automat_sending_enabled:i", "automat_simple_mode_automat_sending_base_cost_text",
            "automat_simple_mode_automat_sending_cost_per_km_text",
            "automat_simple_mode_automat_sending_description",
            "automat_simple_mode_automat_sending_destinations_text",
            "automat_simple_mode_automat_sending_driver_skill_text", "automat_simple_mode_enabled:i",
            "automat_simple_mode_filter_base_cost_enabled:i", "automat_simple_mode_filter_cost_per_km_enabled:i",
            "automat_simple_mode_filter_destinations_enabled:i", "automat_simple_mode_max_destination_count:i",
            "automat_simple_mode_sending_description", "automat_simple_mode_sending_text",
            "driver_accounting_balance_pay_card_commission_enabled",
            "driver_accounting_balance_pay_card_commission_percent:f",
            "driver_accounting_balance_pay_card_enabled:i", "driver_accounting_balance_pay_max_amount:i",
            "driver_app_arrival_bonus:i", "driver_app_circular_individual_kring_enabled:i",
            "driver_app_display_map_driver", "driver_app_ether_destination_filter_enabled:i",
            "driver_app_ether_show_arrival_distance", "driver_app_location_sending_interval:i",
            "driver_app_logistics_show_trip_receipt_preview:i", "driver_app_max_location_accuracy:f",
            "driver_app_max_start_location_accuracy:f", "driver_app_offline_alarm_body",
            "driver_app_offline_alarm_confirm_action", "driver_app_offline_alarm_enabled:i",
            "driver_app_offline_alarm_interval_minutes:i", "driver_app_offline_alarm_last_cancel_action",
            "driver_app_offline_alarm_last_timeout_minutes:i", "driver_app_offline_alarm_max_count:i",
            "driver_app_offline_alarm_start_time_minutes:i", "driver_app_offline_alarm_title",
            "driver_app_operator_phone_number_list", "driver_app_requests_distance_filter_enabled:i",
            "driver_app_requests_distance_filter_intercity:i", "driver_app_requests_distance_filter_preorder:i",
            "driver_app_requests_distance_filter_radius:f", "driver_app_requests_filter_enabled",
            "driver_app_requests_filter_incity_enabled", "driver_app_requests_filter_intercity_enabled",
            "driver_app_requests_filter_products_enabled", "driver_app_show_bonuses:i",
            "driver_app_show_cost_per_km", "driver_app_show_ether_offline:i", "driver_app_show_hot_map:i",
            "driver_app_show_inactive_branding_bonus:i", "driver_app_show_local_filter_settings:i",
            "driver_app_show_manuals:i", "driver_app_show_manuals_menu:i", "driver_app_show_offers:i",
            "driver_app_show_products_list", "driver_app_show_request_payment_type_label:i",
            "driver_app_show_request_route_distance:i", "driver_app_show_road_traffic:i",
            "driver_app_show_sending_settings", "driver_app_show_telegram_link:i",
            "driver_app_show_trip_receipt_preview:i", "driver_app_show_wog_offers:i", "driver_app_telegram_link",
            "driver_app_use_own_geofence_service:i", "driver_geofence_large_zone_radius:f",
            "driver_geofence_small_zone_radius:i", "driver_geofence_waypoint_zone_radius:f",
            "driver_notifications_branding_description", "driver_notifications_branding_short_description",
            "driver_notifications_card_withdrawal_trusted_text", "driver_notifications_online_was_turned_off",
            "driver_notifications_parking_not_allowed_time_text", "driver_notifications_rest_not_allowed_time_text",
            "driver_notifications_sending_max_distance", "driver_notifications_suggest_branding_additional_text",
            "driver_notifications_suggest_branding_phone_number", "driver_notifications_suggest_branding_text",
            "driver_notifications_suggest_branding_url", "driver_notifications_trip_not_allowed_geo_status_text",
            "driver_notifications_trip_receipt_passenger_overdraft",
            "driver_notifications_wog_special_offer_unavailable", "driver_rating_blocked_body",
            "driver_rating_blocked_text", "driver_rating_blocked_title", "driver_rating_branded_additional_value:f",
            "driver_rating_description_text", "driver_rating_dest_sending_text",
            "driver_rating_duty_additional_value:f", "driver_rating_enabled", "driver_rating_high_value_text",
            "driver_rating_low_value_text", "driver_rating_normal_value_text", "driver_rating_show_branded_value",
            "driver_rating_show_duty_value", "driver_rating_top_best_text", "driver_rating_top_worst_text",
            "driver_rating_warning_body", "driver_rating_warning_title",
            "driver_requests_hidden_mode_disable_description", "driver_requests_hidden_mode_disable_title",
            "driver_requests_hidden_mode_enable_description", "driver_requests_hidden_mode_enable_title",
            "driver_requests_hidden_mode_enabled:i", "driver_requests_hidden_mode_switch_decay:f",
            "driver_requests_hidden_mode_switch_enabled:i", "driver_requests_hidden_mode_switch_limit:f",
            "driver_skill_block_duration:i", "driver_skill_blocked_body", "driver_skill_blocked_title",
            "driver_skill_description_text", "driver_skill_enabled", "driver_skill_history_text",
            "driver_skill_inactive_body", "driver_skill_inactive_notice_body", "driver_skill_inactive_notice_title",
            "driver_skill_inactive_title", "driver_skill_max_offers_count:i", "driver_skill_min_offers_count:i",
            "driver_skill_warning_text", "driver_skill_warning_title",
            "notifications_request_arrived_manual_call_enabled:i", "request_multiplier_filter_enabled",
            "request_multiplier_filter_scope", "requests_allow_reserve_next:i", "requests_incity_alert_message",
            "requests_incomplete_alert_message", "requests_intercity_alert_message",
            "requests_manual_complete_bonus_message", "requests_manual_complete_card_message",
            "sending_block_min_balance:f", "sending_dest_enabled:i", "sending_dest_radius_set",
            "sending_dest_radius_step", "sending_destination_max_active_count:i",
            "sending_destination_max_kring_size:i", "sending_destination_min_kring_size:i",
            "sending_disable_max_move_distance", "sending_enabled:i", "sending_queue_allow_mute:i",
            "sending_queue_enabled", "sending_radius_default:f", "sending_radius_set", "sending_radius_step",
            "sending_reset_action_timeout:f", "sending_reset_max_move_distance:f", "sending_round_duration:i",
            "sending_round_enabled:i", "sending_round_individual_kring_default_distance:f",
            "sending_round_individual_kring_default_size", "sending_round_individual_kring_enabled",
            "sending_round_mr_roboto_ignore_pause:i", "sending_round_resolution",
            "system_logistics_driver_rest_deny_time:i", "system_logistics_parking_allow_time:i",
            "system_timezone_offset:l", "trips_auto_pickup_enabled", "trips_auto_pickup_max_distance:f",
            "trips_cancel_denied_message", "trips_cancel_denied_time:i", "trips_cancel_message",
            "trips_cancel_penalty_card_payment_message", "trips_cancel_penalty_enabled:f",
            "trips_cancel_penalty_message", "trips_cancel_time_ignore_penalty:f", "trips_complete_validate_geo",
            "trips_complete_validate_geo_include_freeing", "trips_down_time_distance_threshold:f",
            "trips_down_time_preorder_free_waiting_enabled:i", "trips_down_time_waiting_start_radius:f",
            "trips_in_progress_down_time_delay:f", "trips_manual_waiting_down_time"
    };

    /** Keys read with firstOrNull. */
    private static final String[] OPTIONAL = {
            "accounting_driver_manual_withdrawal_enabled:i", "accounting_enabled_transit_withdrawal:i",
            "accounting_force_transit_withdrawal_to_balance_enabled:i",
            "accounting_force_transit_withdrawal_to_balance_value:i", "accounting_post_payment_enabled:i",
            "accounting_transit_withdrawal_to_balance_allowed:i", "automat_choose_work_mode_after_trip:i",
            "automat_choose_work_mode_after_trip_delay:i", "automat_choose_work_mode_after_trip_receipt_delay:i",
            "automat_sending_offer_choice_enabled:i", "automat_simple_mode_automat_sending_all_params_text",
            "automat_simple_mode_automat_sending_base_cost_and_cost_per_km_text",
            "automat_simple_mode_automat_sending_base_cost_and_destinations_text",
            "automat_simple_mode_automat_sending_cost_per_km_and_destinations_text",
            "automat_simple_mode_filter_multi_param_enabled:i", "driver_app_show_request_origin_passenger_app:i",
            "driver_compensation_payout_max_count_per_day:i", "driver_compensation_request:i",
            "driver_compensation_request_amount:i", "driver_compensation_request_conditions_text",
            "driver_compensation_request_min_distance:i", "driver_compensation_request_payout_info",
            "driver_compensation_request_time_delay:i", "driver_notifications_card_withdrawal_commission_text",
            "driver_notifications_request_from_app_text", "driver_notifications_transit_withdrawal_text",
            "notifications_request_arrived_manual_call_interval:i",
            "notifications_request_arrived_manual_call_limit:i", "trips_allow_driver_early_complete_text",
            "trips_share_location_with_driver:i", "trips_show_chat:i"
    };

    final Map<String, String> values = new LinkedHashMap<>();

    Settings() {
        for (String key : REQUIRED) put(key);
        for (String key : OPTIONAL) put(key);
    }

    private void put(String spec) {
        int colon = spec.indexOf(':');
        String key = colon < 0 ? spec : spec.substring(0, colon);
        String kind = colon < 0 ? "" : spec.substring(colon + 1);
        values.put(key, valueFor(key, kind));
    }

    /** A workable value for a key: numbers for the parsed kinds, words for texts, "1" for flags. */
    static String valueFor(String key, String kind) {
        if (key.matches(".*(_message|_text|_title|_body|_description|_info|_action)")) {
            return key.replace('_', ' ');
        }
        if (key.equals("driver_app_display_map_driver")) return "google";
        if (key.endsWith("_phone_number_list")) return "0000000001,0000000002";
        if (key.endsWith("_phone_number")) return "0000000001";
        if ((key.endsWith("_url") || key.endsWith("_link")) && !key.contains("_show_")) return "https://policy.example/" + key;
        if (key.equals("system_timezone_offset") || key.equals("sending_block_min_balance")
                || key.startsWith("trips_complete_validate_geo") || key.equals("trips_manual_waiting_down_time")
                || key.startsWith("driver_app_offline_alarm") || key.equals("automat_sending_offer_choice_enabled")
                || key.startsWith("driver_app_requests_distance_filter_") && !key.endsWith("_radius")
                || key.endsWith("_days") || key.endsWith("_min_requests_count")) {
            return "0";
        }
        if (key.endsWith("_enabled") || key.contains("_show_")) return "1";
        if (key.endsWith("_type")) return "percent";
        if (key.endsWith("_scope")) return "ether";
        if (key.endsWith("_radius_set")) return "1000,2000,3000";
        if (key.endsWith("_step")) return "500";
        if (key.equals("sending_round_resolution")) return "8";
        if (key.contains("_min_") && key.matches(".*(count|size)")) return "1";
        if (key.contains("geofence") && key.endsWith("_radius")) return key.contains("large") ? "300" : "100";
        if (key.endsWith("_accuracy")) return "1000";
        if (key.endsWith("_min_value") || key.endsWith("_min_amount")) return "500";
        if (key.endsWith("_max_value") || key.endsWith("_max_amount") || key.contains("distance")
                || key.contains("radius")) {
            return "5000";
        }
        if (key.matches(".*(count|_time|duration|interval|minutes|_size|_amount|_limit|_delay|_percent"
                + "|_natural|_value|_timeout|_decay)")) {
            return "10";
        }
        return "1";
    }

    /** The settings as a JSON array of {key, value}. */
    synchronized JsonArray items() {
        JsonArray items = new JsonArray();
        for (Map.Entry<String, String> e : values.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("key", e.getKey());
            item.addProperty("value", e.getValue());
            items.add(item);
        }
        return items;
    }

    synchronized void set(String key, String value) {
        values.put(key, value);
    }

    synchronized String get(String key) {
        return values.get(key);
    }
}
