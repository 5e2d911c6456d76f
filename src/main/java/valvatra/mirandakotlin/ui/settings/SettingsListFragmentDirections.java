/*
 * Provides NavDirections for each navigation action that leaves the settings list screen. Every
 * method wraps one R action id in an ActionOnlyNavDirections, which carries that id and no
 * arguments, ready to be passed to a NavController's navigate. The private constructor keeps the
 * class a holder of static factories only.
 */
package valvatra.mirandakotlin.ui.settings;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import valvatra.mirandakotlin.R;

public class SettingsListFragmentDirections {
  /**
   * Never instantiated, because every member is static.
   */
  private SettingsListFragmentDirections() {
  }

  public static NavDirections actionSettingsFragmentToColorThemeFragment() {
    return new ActionOnlyNavDirections(R.id.action_settings_fragment_to_color_theme_fragment);
  }

  public static NavDirections actionSettingsFragmentToFontFragment() {
    return new ActionOnlyNavDirections(R.id.action_settings_fragment_to_font_fragment);
  }

  public static NavDirections actionSettingsFragmentToSoundsFragment() {
    return new ActionOnlyNavDirections(R.id.action_settings_fragment_to_sounds_fragment);
  }

  public static NavDirections actionSettingsFragmentToSortingFragment() {
    return new ActionOnlyNavDirections(R.id.action_settings_fragment_to_sorting_fragment);
  }

  public static NavDirections actionSettingsFragmentToMagnetSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_settings_fragment_to_magnet_settings_fragment);
  }

  public static NavDirections actionSettingsFragmentToNavigatorSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_settings_fragment_to_navigator_settings_fragment);
  }

  public static NavDirections actionSettingsFragmentToNavigatorOverlayFragment() {
    return new ActionOnlyNavDirections(R.id.action_settings_fragment_to_navigator_overlay_fragment);
  }

  public static NavDirections actionSettingsFragmentToOrderSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_settings_fragment_to_order_settings_fragment);
  }

  /**
   * Follows the same pattern even though the target is an activity. The navigation graph resolves
   * the action id, and no extras are attached.
   */
  public static NavDirections actionSettingsFragmentToDeleteAccountActivity() {
    return new ActionOnlyNavDirections(R.id.action_settings_fragment_to_delete_account_activity);
  }
}
