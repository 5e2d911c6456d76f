/*
 * Copies a list of key/value setting entries into the injected SharedPreferences and serves them
 * back through typed lookups by key. saveSettings finds each expected key in the list, converts
 * its text to String, Int, Long, Float or Boolean, and queues every write on one Editor. A single
 * apply() at the end commits them, so a lookup or parse that throws midway leaves the store
 * unchanged. The getters only read that same SharedPreferences instance and return their defaults
 * until a save has run. Each key keeps one stored type, and it must be read with the getter of
 * that type.
 */
package valvatra.mirandakotlin.internal

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton
import valvatra.mirandakotlin.core.entities.SettingItem
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager

/**
 * One instance is shared within its injection scope, so every caller writes to and reads from the
 * same SharedPreferences object handed in by the injector. The class holds no other state: every
 * saved value lives in the preferences store itself, and a value saved through one caller is what
 * every other caller reads back.
 */
@Singleton
class SharedPrefManagerImpl @Inject constructor(
  private val sharedPreferences: SharedPreferences
) : SharedPrefManager {

  /**
   * Entries above the optional marker are found with single, which throws NoSuchElementException
   * for a missing key and IllegalArgumentException for a repeated one, so each must appear exactly
   * once. Entries below it use firstOrNull, so a missing key stores false, 0 or an empty string,
   * and a repeat uses its first match. String.toInt, toLong and toFloat throw
   * NumberFormatException on unparsable text: "1.0" fails toInt but passes toFloat, and a present
   * optional value still goes through toInt. Any throw exits before the closing apply(), so every
   * queued edit is dropped and earlier stored values remain. Entries with unlisted keys are
   * ignored.
   */
  override fun saveSettings(list: List<SettingItem>) {
    // edit() opens one Editor that the whole chain writes into. Every value is stored under its
    // setting key, and the put method chosen fixes how it must be read:
    // trips_cancel_penalty_enabled goes in with putFloat, so SharedPreferences.getInt on it throws
    // ClassCastException. In trips_cancel_denied_message, each ":min:" is replaced by
    // trips_cancel_denied_time divided by 60 in integer division, so time "330" and text "Wait
    // :min: min" store "Wait 5 min". The three automat_radius entries use toFloat().toInt(), which
    // truncates toward zero, so "2.9" stores 2 rather than failing. An optional boolean is true
    // only for a value parsing to exactly 1, so "2" stores false.
    sharedPreferences.edit()
      .putString(
        "trips_cancel_penalty_message", list.single { it.key == "trips_cancel_penalty_message" }.value
      )
      .putInt(
        "trips_cancel_denied_time", list.single { it.key == "trips_cancel_denied_time" }.value.toInt()
      )
      .putFloat(
        "trips_cancel_time_ignore_penalty",
        list.single { it.key == "trips_cancel_time_ignore_penalty" }.value.toFloat()
      )
      .putString(
        "trips_cancel_denied_message",
        list.single { it.key == "trips_cancel_denied_message" }.value.replace(
          ":min:",
          (list.single { it.key == "trips_cancel_denied_time" }.value.toInt() / 60).toString()
        )
      )
      .putString(
        "trips_cancel_message", list.single { it.key == "trips_cancel_message" }.value
      )
      .putFloat(
        "trips_cancel_penalty_enabled",
        list.single { it.key == "trips_cancel_penalty_enabled" }.value.toFloat()
      )
      .putFloat(
        "sending_reset_max_move_distance",
        list.single { it.key == "sending_reset_max_move_distance" }.value.toFloat()
      )
      .putFloat(
        "sending_reset_action_timeout",
        list.single { it.key == "sending_reset_action_timeout" }.value.toFloat()
      )
      .putInt("sending_enabled", list.single { it.key == "sending_enabled" }.value.toInt())
      .putLong(
        "system_timezone_offset", list.single { it.key == "system_timezone_offset" }.value.toLong()
      )
      .putString("sending_radius_set", list.single { it.key == "sending_radius_set" }.value)
      .putFloat(
        "sending_block_min_balance", list.single { it.key == "sending_block_min_balance" }.value.toFloat()
      )
      .putString(
        "requests_intercity_alert_message",
        list.single { it.key == "requests_intercity_alert_message" }.value
      )
      .putString(
        "driver_notifications_sending_max_distance",
        list.single { it.key == "driver_notifications_sending_max_distance" }.value
      )
      .putInt("sending_dest_enabled", list.single { it.key == "sending_dest_enabled" }.value.toInt())
      .putString("sending_dest_radius_set", list.single { it.key == "sending_dest_radius_set" }.value)
      .putString(
        "requests_manual_complete_bonus_message",
        list.single { it.key == "requests_manual_complete_bonus_message" }.value
      )
      .putString(
        "trips_manual_waiting_down_time",
        list.single { it.key == "trips_manual_waiting_down_time" }.value
      )
      .putString(
        "trips_auto_pickup_enabled", list.single { it.key == "trips_auto_pickup_enabled" }.value
      )
      .putString("sending_radius_step", list.single { it.key == "sending_radius_step" }.value)
      .putString(
        "sending_dest_radius_step", list.single { it.key == "sending_dest_radius_step" }.value
      )
      .putString(
        "sending_disable_max_move_distance",
        list.single { it.key == "sending_disable_max_move_distance" }.value
      )
      .putFloat(
        "sending_radius_default", list.single { it.key == "sending_radius_default" }.value.toFloat()
      )
      .putString(
        "driver_app_show_sending_settings",
        list.single { it.key == "driver_app_show_sending_settings" }.value
      )
      .putString(
        "driver_app_show_products_list",
        list.single { it.key == "driver_app_show_products_list" }.value
      )
      .putFloat(
        "trips_auto_pickup_max_distance",
        list.single { it.key == "trips_auto_pickup_max_distance" }.value.toFloat()
      )
      .putInt(
        "driver_app_show_local_filter_settings",
        list.single { it.key == "driver_app_show_local_filter_settings" }.value.toInt()
      )
      .putInt(
        "driver_geofence_small_zone_radius",
        list.single { it.key == "driver_geofence_small_zone_radius" }.value.toInt()
      )
      .putFloat(
        "driver_geofence_large_zone_radius",
        list.single { it.key == "driver_geofence_large_zone_radius" }.value.toFloat()
      )
      .putFloat(
        "driver_geofence_waypoint_zone_radius",
        list.single { it.key == "driver_geofence_waypoint_zone_radius" }.value.toFloat()
      )
      .putInt(
        "driver_app_requests_distance_filter_enabled",
        list.single { it.key == "driver_app_requests_distance_filter_enabled" }.value.toInt()
      )
      .putFloat(
        "driver_app_requests_distance_filter_radius",
        list.single { it.key == "driver_app_requests_distance_filter_radius" }.value.toFloat()
      )
      .putInt(
        "driver_app_requests_distance_filter_preorder",
        list.single { it.key == "driver_app_requests_distance_filter_preorder" }.value.toInt()
      )
      .putInt(
        "driver_app_requests_distance_filter_intercity",
        list.single { it.key == "driver_app_requests_distance_filter_intercity" }.value.toInt()
      )
      .putInt(
        "accounting_enabled_card_payment",
        list.single { it.key == "accounting_enabled_card_payment" }.value.toInt()
      )
      .putInt(
        "accounting_card_withdrawal_enabled",
        list.single { it.key == "accounting_card_withdrawal_enabled" }.value.toInt()
      )
      .putInt(
        "driver_app_use_own_geofence_service",
        list.single { it.key == "driver_app_use_own_geofence_service" }.value.toInt()
      )
      .putString(
        "requests_manual_complete_card_message",
        list.single { it.key == "requests_manual_complete_card_message" }.value
      )
      .putInt(
        "accounting_withdrawal_balance_commission_enabled",
        list.single { it.key == "accounting_withdrawal_balance_commission_enabled" }.value.toInt()
      )
      .putInt(
        "accounting_withdrawal_balance_commission_enabled",
        list.single { it.key == "accounting_withdrawal_balance_commission_enabled" }.value.toInt()
      )
      .putString(
        "accounting_withdrawal_balance_commission_type",
        list.single { it.key == "accounting_withdrawal_balance_commission_type" }.value
      )
      .putFloat(
        "accounting_withdrawal_balance_commission_percent",
        list.single { it.key == "accounting_withdrawal_balance_commission_percent" }.value.toFloat()
      )
      .putFloat(
        "accounting_withdrawal_balance_commission_natural",
        list.single { it.key == "accounting_withdrawal_balance_commission_natural" }.value.toFloat()
      )
      .putInt(
        "accounting_withdrawal_card_commission_enabled",
        list.single { it.key == "accounting_withdrawal_card_commission_enabled" }.value.toInt()
      )
      .putString(
        "accounting_withdrawal_card_commission_type",
        list.single { it.key == "accounting_withdrawal_card_commission_type" }.value
      )
      .putFloat(
        "accounting_withdrawal_card_commission_percent",
        list.single { it.key == "accounting_withdrawal_card_commission_percent" }.value.toFloat()
      )
      .putFloat(
        "accounting_withdrawal_card_commission_natural",
        list.single { it.key == "accounting_withdrawal_card_commission_natural" }.value.toFloat()
      )
      .putInt(
        "notifications_request_arrived_manual_call_enabled",
        list.single { it.key == "notifications_request_arrived_manual_call_enabled" }.value.toInt()
      )
      .putString(
        "trips_cancel_penalty_card_payment_message",
        list.single { it.key == "trips_cancel_penalty_card_payment_message" }.value
      )
      .putString(
        "driver_app_operator_phone_number_list",
        list.single { it.key == "driver_app_operator_phone_number_list" }.value
      )
      .putString(
        "requests_incomplete_alert_message",
        list.single { it.key == "requests_incomplete_alert_message" }.value
      )
      .putString(
        "requests_incity_alert_message",
        list.single { it.key == "requests_incity_alert_message" }.value
      )
      .putInt("sending_round_enabled", list.single { it.key == "sending_round_enabled" }.value.toInt())
      .putInt(
        "driver_app_show_hot_map", list.single { it.key == "driver_app_show_hot_map" }.value.toInt()
      )
      .putString(
        "driver_notifications_online_was_turned_off",
        list.single { it.key == "driver_notifications_online_was_turned_off" }.value
      )
      .putFloat(
        "trips_in_progress_down_time_delay",
        list.single { it.key == "trips_in_progress_down_time_delay" }.value.toFloat()
      )
      .putFloat(
        "driver_app_max_location_accuracy",
        list.single { it.key == "driver_app_max_location_accuracy" }.value.toFloat()
      )
      .putFloat(
        "driver_app_max_start_location_accuracy",
        list.single { it.key == "driver_app_max_start_location_accuracy" }.value.toFloat()
      )
      .putInt(
        "sending_queue_allow_mute", list.single { it.key == "sending_queue_allow_mute" }.value.toInt()
      )
      .putInt(
        "driver_requests_hidden_mode_enabled",
        list.single { it.key == "driver_requests_hidden_mode_enabled" }.value.toInt()
      )
      .putInt(
        "driver_requests_hidden_mode_switch_enabled",
        list.single { it.key == "driver_requests_hidden_mode_switch_enabled" }.value.toInt()
      )
      .putFloat(
        "driver_requests_hidden_mode_switch_limit",
        list.single { it.key == "driver_requests_hidden_mode_switch_limit" }.value.toFloat()
      )
      .putFloat(
        "driver_requests_hidden_mode_switch_decay",
        list.single { it.key == "driver_requests_hidden_mode_switch_decay" }.value.toFloat()
      )
      .putInt(
        "trips_down_time_preorder_free_waiting_enabled",
        list.single { it.key == "trips_down_time_preorder_free_waiting_enabled" }.value.toInt()
      )
      .putString(
        "driver_app_display_map_driver",
        list.single { it.key == "driver_app_display_map_driver" }.value
      )
      .putString(
        "driver_app_requests_filter_enabled",
        list.single { it.key == "driver_app_requests_filter_enabled" }.value
      )
      .putString(
        "driver_app_requests_filter_products_enabled",
        list.single { it.key == "driver_app_requests_filter_products_enabled" }.value
      )
      .putFloat(
        "trips_down_time_distance_threshold",
        list.single { it.key == "trips_down_time_distance_threshold" }.value.toFloat()
      )
      .putFloat(
        "trips_down_time_waiting_start_radius",
        list.single { it.key == "trips_down_time_waiting_start_radius" }.value.toFloat()
      )
      .putInt(
        "driver_app_show_offers", list.single { it.key == "driver_app_show_offers" }.value.toInt()
      )
      .putInt(
        "driver_app_show_wog_offers", list.single { it.key == "driver_app_show_wog_offers" }.value.toInt()
      )
      .putFloat(
        "accounting_withdrawal_card_min_amount",
        list.single { it.key == "accounting_withdrawal_card_min_amount" }.value.toFloat()
      )
      .putFloat(
        "accounting_withdrawal_card_max_amount",
        list.single { it.key == "accounting_withdrawal_card_max_amount" }.value.toFloat()
      )
      .putFloat(
        "accounting_withdrawal_card_throttle_days",
        list.single { it.key == "accounting_withdrawal_card_throttle_days" }.value.toFloat()
      )
      .putInt(
        "driver_app_arrival_bonus", list.single { it.key == "driver_app_arrival_bonus" }.value.toInt()
      )
      .putFloat(
        "accounting_withdrawal_card_min_requests_count",
        list.single { it.key == "accounting_withdrawal_card_min_requests_count" }.value.toFloat()
      )
      .putInt(
        "sending_round_mr_roboto_ignore_pause",
        list.single { it.key == "sending_round_mr_roboto_ignore_pause" }.value.toInt()
      )
      .putString(
        "driver_requests_hidden_mode_enable_title",
        list.single { it.key == "driver_requests_hidden_mode_enable_title" }.value
      )
      .putString(
        "driver_requests_hidden_mode_enable_description",
        list.single { it.key == "driver_requests_hidden_mode_enable_description" }.value
      )
      .putString(
        "driver_requests_hidden_mode_disable_title",
        list.single { it.key == "driver_requests_hidden_mode_disable_title" }.value
      )
      .putString(
        "driver_requests_hidden_mode_disable_description",
        list.single { it.key == "driver_requests_hidden_mode_disable_description" }.value
      )
      .putString(
        "driver_notifications_wog_special_offer_unavailable",
        list.single { it.key == "driver_notifications_wog_special_offer_unavailable" }.value
      )
      .putString(
        "driver_app_show_cost_per_km",
        list.single { it.key == "driver_app_show_cost_per_km" }.value
      )
      .putString(
        "trips_complete_validate_geo",
        list.single { it.key == "trips_complete_validate_geo" }.value
      )
      .putString(
        "trips_complete_validate_geo_include_freeing",
        list.single { it.key == "trips_complete_validate_geo_include_freeing" }.value
      )
      .putString(
        "driver_rating_low_value_text", list.single { it.key == "driver_rating_low_value_text" }.value
      )
      .putString(
        "driver_rating_normal_value_text",
        list.single { it.key == "driver_rating_normal_value_text" }.value
      )
      .putString(
        "driver_rating_high_value_text",
        list.single { it.key == "driver_rating_high_value_text" }.value
      )
      .putString(
        "driver_rating_show_branded_value",
        list.single { it.key == "driver_rating_show_branded_value" }.value
      )
      .putString(
        "driver_rating_show_duty_value",
        list.single { it.key == "driver_rating_show_duty_value" }.value
      )
      .putFloat(
        "driver_rating_branded_additional_value",
        list.single { it.key == "driver_rating_branded_additional_value" }.value.toFloat()
      )
      .putFloat(
        "driver_rating_duty_additional_value",
        list.single { it.key == "driver_rating_duty_additional_value" }.value.toFloat()
      )
      .putString(
        "driver_rating_description_text",
        list.single { it.key == "driver_rating_description_text" }.value
      )
      .putString(
        "driver_rating_dest_sending_text",
        list.single { it.key == "driver_rating_dest_sending_text" }.value
      )
      .putString(
        "driver_rating_enabled", list.single { it.key == "driver_rating_enabled" }.value
      )
      .putString(
        "driver_rating_warning_title", list.single { it.key == "driver_rating_warning_title" }.value
      )
      .putString(
        "driver_rating_warning_body", list.single { it.key == "driver_rating_warning_body" }.value
      )
      .putString(
        "driver_rating_blocked_title", list.single { it.key == "driver_rating_blocked_title" }.value
      )
      .putString(
        "driver_rating_blocked_body", list.single { it.key == "driver_rating_blocked_body" }.value
      )
      .putString(
        "driver_rating_blocked_text", list.single { it.key == "driver_rating_blocked_text" }.value
      )
      .putString(
        "sending_round_individual_kring_enabled",
        list.single { it.key == "sending_round_individual_kring_enabled" }.value
      )
      .putString("sending_round_resolution", list.single { it.key == "sending_round_resolution" }.value)
      .putString(
        "sending_round_individual_kring_default_size",
        list.single { it.key == "sending_round_individual_kring_default_size" }.value
      )
      .putString(
        "driver_skill_enabled", list.single { it.key == "driver_skill_enabled" }.value
      )
      .putString("driver_skill_warning_text", list.single { it.key == "driver_skill_warning_text" }.value)
      .putInt(
        "driver_skill_min_offers_count", list.single { it.key == "driver_skill_min_offers_count" }.value.toInt()
      )
      .putInt(
        "driver_skill_block_duration", list.single { it.key == "driver_skill_block_duration" }.value.toInt()
      )
      .putString(
        "driver_skill_inactive_title", list.single { it.key == "driver_skill_inactive_title" }.value
      )
      .putString(
        "driver_skill_blocked_title", list.single { it.key == "driver_skill_blocked_title" }.value
      )
      .putString(
        "driver_skill_warning_title", list.single { it.key == "driver_skill_warning_title" }.value
      )
      .putString(
        "driver_skill_inactive_body", list.single { it.key == "driver_skill_inactive_body" }.value
      )
      .putString(
        "driver_skill_blocked_body", list.single { it.key == "driver_skill_blocked_body" }.value
      )
      .putString(
        "driver_skill_warning_text", list.single { it.key == "driver_skill_warning_text" }.value
      )
      .putString(
        "driver_skill_inactive_notice_title",
        list.single { it.key == "driver_skill_inactive_notice_title" }.value
      )
      .putString(
        "driver_skill_inactive_notice_body",
        list.single { it.key == "driver_skill_inactive_notice_body" }.value
      )
      .putString(
        "driver_skill_description_text",
        list.single { it.key == "driver_skill_description_text" }.value
      )
      .putInt(
        "driver_skill_max_offers_count", list.single { it.key == "driver_skill_max_offers_count" }.value.toInt()
      )
      .putString(
        "driver_notifications_rest_not_allowed_time_text",
        list.single { it.key == "driver_notifications_rest_not_allowed_time_text" }.value
      )
      .putString(
        "driver_notifications_parking_not_allowed_time_text",
        list.single { it.key == "driver_notifications_parking_not_allowed_time_text" }.value
      )
      .putInt(
        "system_logistics_driver_rest_deny_time",
        list.single { it.key == "system_logistics_driver_rest_deny_time" }.value.toInt()
      )
      .putInt(
        "system_logistics_parking_allow_time",
        list.single { it.key == "system_logistics_parking_allow_time" }.value.toInt()
      )
      .putString(
        "driver_rating_top_best_text",
        list.single { it.key == "driver_rating_top_best_text" }.value
      )
      .putString(
        "driver_rating_top_worst_text",
        list.single { it.key == "driver_rating_top_worst_text" }.value
      )
      .putInt(
        "sending_destination_min_kring_size",
        list.single { it.key == "sending_destination_min_kring_size" }.value.toInt()
      )
      .putString(
        "driver_skill_history_text",
        list.single { it.key == "driver_skill_history_text" }.value
      )
      .putInt(
        "sending_destination_max_kring_size",
        list.single { it.key == "sending_destination_max_kring_size" }.value.toInt()
      )
      .putString(
        "request_multiplier_filter_enabled",
        list.single { it.key == "request_multiplier_filter_enabled" }.value
      )
      .putString(
        "request_multiplier_filter_scope",
        list.single { it.key == "request_multiplier_filter_scope" }.value
      )
      .putString(
        "driver_app_requests_filter_intercity_enabled",
        list.single { it.key == "driver_app_requests_filter_intercity_enabled" }.value
      )
      .putString(
        "driver_app_requests_filter_incity_enabled",
        list.single { it.key == "driver_app_requests_filter_incity_enabled" }.value
      )
      .putString(
        "sending_queue_enabled",
        list.single { it.key == "sending_queue_enabled" }.value
      )
      .putInt(
        "sending_destination_max_active_count",
        list.single { it.key == "sending_destination_max_active_count" }.value.toInt()
      )
      .putInt(
        "driver_app_location_sending_interval",
        list.single { it.key == "driver_app_location_sending_interval" }.value.toInt()
      )
      .putInt(
        "driver_app_show_bonuses",
        list.single { it.key == "driver_app_show_bonuses" }.value.toInt()
      )
      .putInt(
        "driver_app_show_inactive_branding_bonus",
        list.single { it.key == "driver_app_show_inactive_branding_bonus" }.value.toInt()
      )
      .putString(
        "driver_notifications_branding_short_description",
        list.single { it.key == "driver_notifications_branding_short_description" }.value
      )
      .putInt(
        "driver_app_ether_destination_filter_enabled",
        list.single { it.key == "driver_app_ether_destination_filter_enabled" }.value.toInt()
      )
      .putString(
        "driver_notifications_branding_description",
        list.single { it.key == "driver_notifications_branding_description" }.value
      )
      .putInt(
        "driver_app_show_ether_offline",
        list.single { it.key == "driver_app_show_ether_offline" }.value.toInt()
      )
      .putInt(
        "driver_app_show_manuals",
        list.single { it.key == "driver_app_show_manuals" }.value.toInt()
      )
      .putInt(
        "driver_app_show_manuals_menu",
        list.single { it.key == "driver_app_show_manuals_menu" }.value.toInt()
      )
      .putInt(
        "automat_enabled",
        list.single { it.key == "automat_enabled" }.value.toInt()
      )
      .putInt(
        "automat_sending_enabled",
        list.single { it.key == "automat_sending_enabled" }.value.toInt()
      )
      .putInt(
        "automat_radius_min_value",
        list.single { it.key == "automat_radius_min_value" }.value.toFloat().toInt()
      )
      .putInt(
        "automat_radius_max_value",
        list.single { it.key == "automat_radius_max_value" }.value.toFloat().toInt()
      )
      .putInt(
        "automat_radius_step",
        list.single { it.key == "automat_radius_step" }.value.toFloat().toInt()
      )
      .putInt(
        "automat_max_active_filter_count",
        list.single { it.key == "automat_max_active_filter_count" }.value.toInt()
      )
      .putInt(
        "driver_app_circular_individual_kring_enabled",
        list.single { it.key == "driver_app_circular_individual_kring_enabled" }.value.toInt()
      )
      .putFloat(
        "sending_round_individual_kring_default_distance",
        list.single { it.key == "sending_round_individual_kring_default_distance" }.value.toFloat()
      )
      .putInt(
        "automat_default_ether_radius",
        list.single { it.key == "automat_default_ether_radius" }.value.toInt()
      )
      .putString(
        "driver_app_ether_show_arrival_distance",
        list.single { it.key == "driver_app_ether_show_arrival_distance" }.value
      )
      .putString(
        "driver_notifications_card_withdrawal_trusted_text",
        list.single { it.key == "driver_notifications_card_withdrawal_trusted_text" }.value
      )
      .putInt(
        "driver_app_show_telegram_link",
        list.single { it.key == "driver_app_show_telegram_link" }.value.toInt()
      )
      .putString(
        "driver_app_telegram_link",
        list.single { it.key == "driver_app_telegram_link" }.value
      )
      .putInt(
        "driver_app_offline_alarm_enabled",
        list.single { it.key == "driver_app_offline_alarm_enabled" }.value.toInt()
      )
      .putInt(
        "driver_app_offline_alarm_start_time_minutes",
        list.single { it.key == "driver_app_offline_alarm_start_time_minutes" }.value.toInt()
      )
      .putInt(
        "driver_app_offline_alarm_max_count",
        list.single { it.key == "driver_app_offline_alarm_max_count" }.value.toInt()
      )
      .putInt(
        "driver_app_offline_alarm_interval_minutes",
        list.single { it.key == "driver_app_offline_alarm_interval_minutes" }.value.toInt()
      )
      .putString(
        "driver_app_offline_alarm_last_cancel_action",
        list.single { it.key == "driver_app_offline_alarm_last_cancel_action" }.value
      )
      .putInt(
        "driver_app_offline_alarm_last_timeout_minutes",
        list.single { it.key == "driver_app_offline_alarm_last_timeout_minutes" }.value.toInt()
      )
      .putString(
        "driver_app_offline_alarm_title",
        list.single { it.key == "driver_app_offline_alarm_title" }.value
      )
      .putString(
        "driver_app_offline_alarm_body",
        list.single { it.key == "driver_app_offline_alarm_body" }.value
      )
      .putString(
        "driver_app_offline_alarm_confirm_action",
        list.single { it.key == "driver_app_offline_alarm_confirm_action" }.value
      )
      .putInt(
        "driver_accounting_balance_pay_card_enabled",
        list.single { it.key == "driver_accounting_balance_pay_card_enabled" }.value.toInt()
      )
      .putInt(
        "driver_accounting_balance_pay_max_amount",
        list.single { it.key == "driver_accounting_balance_pay_max_amount" }.value.toInt()
      )
      .putInt(
        "driver_app_show_road_traffic",
        list.single { it.key == "driver_app_show_road_traffic" }.value.toInt()
      )
      .putString(
        "driver_accounting_balance_pay_card_commission_enabled",
        list.single { it.key == "driver_accounting_balance_pay_card_commission_enabled" }.value
      )
      .putFloat(
        "driver_accounting_balance_pay_card_commission_percent",
        list.single { it.key == "driver_accounting_balance_pay_card_commission_percent" }.value.toFloat()
      )
      .putInt(
        "automat_simple_mode_enabled",
        list.single { it.key == "automat_simple_mode_enabled" }.value.toInt()
      )
      .putString(
      "automat_simple_mode_sending_description",
      list.single { it.key == "automat_simple_mode_sending_description" }.value
      )
      .putString(
        "automat_simple_mode_automat_sending_description",
        list.single { it.key == "automat_simple_mode_automat_sending_description" }.value
      )
      .putInt(
        "automat_simple_mode_max_destination_count",
        list.single { it.key == "automat_simple_mode_max_destination_count" }.value.toInt()
      )
      .putString(
      "automat_simple_mode_sending_text",
      list.single { it.key == "automat_simple_mode_sending_text" }.value
      )
      .putString(
        "automat_simple_mode_automat_sending_destinations_text",
        list.single { it.key == "automat_simple_mode_automat_sending_destinations_text" }.value
      )
      .putString(
      "automat_simple_mode_automat_sending_base_cost_text",
      list.single { it.key == "automat_simple_mode_automat_sending_base_cost_text" }.value
      )
      .putString(
      "automat_simple_mode_automat_sending_cost_per_km_text",
      list.single { it.key == "automat_simple_mode_automat_sending_cost_per_km_text" }.value
      )
      .putInt(
      "automat_simple_mode_filter_base_cost_enabled",
      list.single { it.key == "automat_simple_mode_filter_base_cost_enabled" }.value.toInt()
      )
      .putInt(
      "automat_simple_mode_filter_cost_per_km_enabled",
      list.single { it.key == "automat_simple_mode_filter_cost_per_km_enabled" }.value.toInt()
      )
      .putInt(
      "automat_simple_mode_filter_destinations_enabled",
      list.single { it.key == "automat_simple_mode_filter_destinations_enabled" }.value.toInt()
      )
      .putString(
      "automat_simple_mode_automat_sending_driver_skill_text",
      list.single { it.key == "automat_simple_mode_automat_sending_driver_skill_text" }.value
      )
      .putInt(
        "sending_round_duration",
        list.single { it.key == "sending_round_duration" }.value.toInt()
      )
      .putInt(
        "requests_allow_reserve_next",
        list.single { it.key == "requests_allow_reserve_next" }.value.toInt()
      )
      .putInt(
        "driver_app_show_request_payment_type_label",
        list.single { it.key == "driver_app_show_request_payment_type_label" }.value.toInt()
      )
      .putInt(
        "driver_app_show_request_route_distance",
        list.single { it.key == "driver_app_show_request_route_distance" }.value.toInt()
      )
      .putString(
        "driver_notifications_trip_not_allowed_geo_status_text",
        list.single { it.key == "driver_notifications_trip_not_allowed_geo_status_text" }.value
      )
      .putInt(
        "driver_app_show_trip_receipt_preview",
        list.single { it.key == "driver_app_show_trip_receipt_preview" }.value.toInt()
      )
      .putInt(
        "driver_app_logistics_show_trip_receipt_preview",
        list.single { it.key == "driver_app_logistics_show_trip_receipt_preview" }.value.toInt()
      )
      .putString(
        "driver_notifications_suggest_branding_text",
        list.single { it.key == "driver_notifications_suggest_branding_text" }.value
      )
      .putString(
        "driver_notifications_suggest_branding_additional_text",
        list.single { it.key == "driver_notifications_suggest_branding_additional_text" }.value
      )
      .putString(
        "driver_notifications_suggest_branding_url",
        list.single { it.key == "driver_notifications_suggest_branding_url" }.value
      )
      .putString(
        "driver_notifications_suggest_branding_phone_number",
        list.single { it.key == "driver_notifications_suggest_branding_phone_number" }.value
      )
      .putString(
        "driver_notifications_trip_receipt_passenger_overdraft",
        list.single { it.key == "driver_notifications_trip_receipt_passenger_overdraft" }.value
      )
      // Settings below are optional: a missing entry falls back to a default value.
      .putBoolean(
        "accounting_transit_withdrawal_to_balance_allowed",
        list.firstOrNull { it.key == "accounting_transit_withdrawal_to_balance_allowed" }?.value?.toInt() == 1
      )
      .putBoolean(
        "accounting_enabled_transit_withdrawal",
        list.firstOrNull { it.key == "accounting_enabled_transit_withdrawal" }?.value?.toInt() == 1
      )
      .putString(
        "driver_notifications_transit_withdrawal_text",
        list.firstOrNull { it.key == "driver_notifications_transit_withdrawal_text" }?.value ?: ""
      )
      .putBoolean(
        "accounting_post_payment_enabled",
        list.firstOrNull { it.key == "accounting_post_payment_enabled" }?.value?.toInt() == 1
      )
      .putBoolean(
        "automat_simple_mode_filter_multi_param_enabled",
        list.firstOrNull { it.key == "automat_simple_mode_filter_multi_param_enabled" }?.value?.toInt() == 1
      )
      .putString(
        "automat_simple_mode_automat_sending_base_cost_and_destinations_text",
        list.firstOrNull { it.key == "automat_simple_mode_automat_sending_base_cost_and_destinations_text" }?.value ?: ""
      )
      .putString(
        "automat_simple_mode_automat_sending_cost_per_km_and_destinations_text",
        list.firstOrNull { it.key == "automat_simple_mode_automat_sending_cost_per_km_and_destinations_text" }?.value ?: ""
      )
      .putString(
        "automat_simple_mode_automat_sending_base_cost_and_cost_per_km_text",
        list.firstOrNull { it.key == "automat_simple_mode_automat_sending_base_cost_and_cost_per_km_text" }?.value ?: ""
      )
      .putString(
        "automat_simple_mode_automat_sending_all_params_text",
        list.firstOrNull { it.key == "automat_simple_mode_automat_sending_all_params_text" }?.value ?: ""
      )
      .putString(
        "driver_notifications_card_withdrawal_commission_text",
        list.firstOrNull { it.key == "driver_notifications_card_withdrawal_commission_text" }?.value ?: ""
      )
      .putBoolean(
        "driver_compensation_request",
        list.firstOrNull { it.key == "driver_compensation_request" }?.value?.toInt() == 1
      )
      .putString(
        "driver_compensation_request_conditions_text",
        list.firstOrNull { it.key == "driver_compensation_request_conditions_text" }?.value ?: ""
      )
      .putString(
        "driver_compensation_request_payout_info",
        list.firstOrNull { it.key == "driver_compensation_request_payout_info" }?.value ?: ""
      )
      .putInt(
        "driver_compensation_payout_max_count_per_day",
        list.firstOrNull { it.key == "driver_compensation_payout_max_count_per_day" }?.value?.toInt() ?: 0
      )
      .putInt(
        "driver_compensation_request_amount",
        list.firstOrNull { it.key == "driver_compensation_request_amount" }?.value?.toInt() ?: 0
      )
      .putInt(
        "driver_compensation_request_min_distance",
        list.firstOrNull { it.key == "driver_compensation_request_min_distance" }?.value?.toInt() ?: 0
      )
      .putInt(
        "driver_compensation_request_time_delay",
        list.firstOrNull { it.key == "driver_compensation_request_time_delay" }?.value?.toInt() ?: 0
      )
      .putBoolean(
        "accounting_force_transit_withdrawal_to_balance_enabled",
        list.firstOrNull { it.key == "accounting_force_transit_withdrawal_to_balance_enabled" }
          ?.value?.toInt() == 1
      )
      .putInt(
        "accounting_force_transit_withdrawal_to_balance_value",
        list.firstOrNull { it.key == "accounting_force_transit_withdrawal_to_balance_value" }
          ?.value?.toInt() ?: 0
      )
      .putBoolean(
        "automat_sending_offer_choice_enabled",
        list.firstOrNull { it.key == "automat_sending_offer_choice_enabled" }?.value?.toInt() == 1
      )
      .putString(
        "driver_notifications_request_from_app_text",
        list.firstOrNull { it.key == "driver_notifications_request_from_app_text" }?.value ?: ""
      )
      .putBoolean(
        "accounting_driver_manual_withdrawal_enabled",
        list.firstOrNull { it.key == "accounting_driver_manual_withdrawal_enabled" }?.value?.toInt() == 1
      )
      .putBoolean(
        "automat_choose_work_mode_after_trip",
        list.firstOrNull { it.key == "automat_choose_work_mode_after_trip" }?.value?.toInt() == 1
      )
      .putInt(
        "automat_choose_work_mode_after_trip_receipt_delay",
        list.firstOrNull { it.key == "automat_choose_work_mode_after_trip_receipt_delay" }?.value?.toInt() ?: 0
      )
      .putInt(
        "automat_choose_work_mode_after_trip_delay",
        list.firstOrNull { it.key == "automat_choose_work_mode_after_trip_delay" }?.value?.toInt() ?: 0
      )
      .putString(
        "trips_allow_driver_early_complete_text",
        list.firstOrNull { it.key == "trips_allow_driver_early_complete_text" }?.value ?: ""
      )
      .putBoolean(
        "driver_app_show_request_origin_passenger_app",
        list.firstOrNull { it.key == "driver_app_show_request_origin_passenger_app" }?.value?.toInt() == 1
      )
      .putBoolean(
        "trips_show_chat",
        list.firstOrNull { it.key == "trips_show_chat" }?.value?.toInt() == 1
      )
      .putBoolean(
        "trips_share_location_with_driver",
        list.firstOrNull { it.key == "trips_share_location_with_driver" }?.value?.toInt() == 1
      )
      .putInt(
        "notifications_request_arrived_manual_call_limit",
        list.firstOrNull { it.key == "notifications_request_arrived_manual_call_limit" }?.value?.toInt() ?: 0
      )
      .putInt(
        "notifications_request_arrived_manual_call_interval",
        list.firstOrNull { it.key == "notifications_request_arrived_manual_call_interval" }?.value?.toInt() ?: 0
      )
      .putNullableBoolean(
        "accounting_driver_card_transactions_require_tin", list
      ).apply()
  }

  // Writes the boolean only when the setting is present, leaving the stored value untouched otherwise.
  private fun SharedPreferences.Editor.putNullableBoolean(
    key: String,
    settings: List<SettingItem>
  ) = apply {
    // Takes the first entry with a matching key, so a repeated key is not an error here, unlike
    // with single. The scope function apply returns this Editor, which lets the call sit in the
    // chain. The no-argument .apply() that follows it in saveSettings resolves to the Editor's own
    // member, which commits the batch. Because an absent key writes nothing, a value saved by an
    // earlier saveSettings call survives a list that lacks
    // accounting_driver_card_transactions_require_tin, whereas the firstOrNull entries above
    // overwrite theirs with false.
    settings.firstOrNull { it.key == key }?.let {
      // The value is parsed with String.toInt, so text such as "true" or "1.0" throws
      // NumberFormatException. Since this runs inside the saveSettings chain, that abandons the
      // whole batch. Only an integer equal to 1 becomes true: "1" stores true, while "0", "-1" or
      // "2" store false.
      it.value.toInt().let { int -> putBoolean(key, (int == 1)) }
    }
  }

  /**
   * Passes straight through to SharedPreferences.getInt, and defaultValue comes back only when the
   * key has never been stored. Use it just for keys that saveSettings writes with putInt, such as
   * sending_enabled or driver_skill_min_offers_count. A key stored as Float, String or Boolean
   * makes the platform call throw ClassCastException rather than return the default. Values
   * written by apply() are visible here at once in the same process, even before they reach disk.
   */
  override fun getInteger(name: String, defaultValue: Int): Int {
    return sharedPreferences.getInt(name, defaultValue)
  }

  /**
   * Reads a key written with putFloat, such as sending_radius_default or
   * driver_geofence_large_zone_radius, and returns defaultValue when it is absent. No conversion
   * between numeric types happens: driver_geofence_small_zone_radius is stored as Int, so reading
   * it here throws ClassCastException instead of widening the number.
   */
  override fun getFloat(name: String, defaultValue: Float): Float {
    return sharedPreferences.getFloat(name, defaultValue)
  }

  /**
   * Returns the stored text, or defaultValue when the key is missing. It fits keys written with
   * putString, including the optional ones that saveSettings stores as an empty string when the
   * list lacks them. For those keys the default is never returned after a save, and an absent
   * optional text reads back as "". trips_cancel_denied_message comes back with its ":min:"
   * already replaced by the minute count.
   */
  override fun getString(name: String, defaultValue: String): String {
    return sharedPreferences.getString(name, defaultValue) ?: name
  }

  /**
   * Treats an Int flag as on only when it equals 1, and as off when it is absent, 0 or any other
   * number. Only keys written with putInt fit here: sending_enabled and automat_enabled do.
   * trips_auto_pickup_enabled is stored as a String and trips_cancel_penalty_enabled as a Float,
   * so asking for either here makes getInt throw ClassCastException.
   */
  override fun isEnable(name: String): Boolean {
    return sharedPreferences.getInt(name, 0) == 1
  }

  /**
   * Reads the flags that saveSettings writes with putBoolean, such as trips_show_chat or
   * accounting_driver_card_transactions_require_tin, and defaults to false when the key has never
   * been stored. Int flags such as sending_enabled must go through isEnable instead, because
   * reading them here throws ClassCastException.
   */
  override fun getBoolean(name: String): Boolean {
    return sharedPreferences.getBoolean(name, false)
  }
}
