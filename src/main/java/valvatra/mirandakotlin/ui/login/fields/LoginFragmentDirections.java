/*
 * Offers three static navigation actions out of the login screen: to the drivers list, to the main
 * activity, and back to the login screen itself. Each call builds a new ActionOnlyNavDirections
 * that holds only an action id, so no arguments travel with the navigation.
 */
package valvatra.mirandakotlin.ui.login.fields;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import valvatra.mirandakotlin.R;

public class LoginFragmentDirections {
  private LoginFragmentDirections() {
  }

  public static NavDirections actionLoginFragmentToDriversListFragment() {
    return new ActionOnlyNavDirections(R.id.action_login_fragment_to_drivers_list_fragment);
  }

  public static NavDirections actionLoginFragmentToMainActivity() {
    return new ActionOnlyNavDirections(R.id.action_login_fragment_to_mainActivity);
  }

  public static NavDirections actionLoginFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_login_fragment_to_login_fragment);
  }
}
