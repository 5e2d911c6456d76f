/*
 * Supplies the one navigation action from the drivers list screen to the login screen; a private
 * constructor means only the static method is used.
 */
package valvatra.mirandakotlin.ui.login.driverslist;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import valvatra.mirandakotlin.R;

public class DriversListFragmentDirections {
  private DriversListFragmentDirections() {
  }

  public static NavDirections actionDriversListFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_drivers_list_fragment_to_login_fragment);
  }
}
