/*
 * Supplies argument-free NavDirections for the two actions leaving the magnet settings screen.
 * Each is built from one R.id action and returned as a new object on every call, and the private
 * constructor leaves only the static methods for use.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import valvatra.mirandakotlin.R;

public class MagnetSettingsFragmentDirections {
  private MagnetSettingsFragmentDirections() {
  }

  public static NavDirections actionMagnetSettingsFragmentToOrdersOptionsFragment() {
    return new ActionOnlyNavDirections(R.id.action_magnet_settings_fragment_to_orders_options_fragment);
  }

  public static NavDirections actionMagnetSettingsFragmentToOrdersClassesFragment() {
    return new ActionOnlyNavDirections(R.id.action_magnet_settings_fragment_to_orders_classes_fragment);
  }
}
