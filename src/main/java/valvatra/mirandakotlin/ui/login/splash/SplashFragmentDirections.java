package valvatra.mirandakotlin.ui.login.splash;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import valvatra.mirandakotlin.R;

/**
 * Holds only static builders, and the private constructor keeps it from being instantiated.
 */
public class SplashFragmentDirections {
  private SplashFragmentDirections() {
  }

  /**
   * Gets action splash fragment to main activity.
   *
   * @return the filled NavDirections instance
   */
  public static NavDirections actionSplashFragmentToMainActivity() {
    // Carries only the action id and no arguments. The id must exist in the navigation resources,
    // and navigating with an action the current destination does not define fails at run time.
    return new ActionOnlyNavDirections(R.id.action_splash_fragment_to_mainActivity);
  }

  /**
   * Gets action splash fragment to login fragment.
   *
   * @return the filled NavDirections instance
   */
  public static NavDirections actionSplashFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_splash_fragment_to_login_fragment);
  }

  /**
   * Gets action splash fragment to trip activity.
   *
   * @return the filled NavDirections instance
   */
  public static NavDirections actionSplashFragmentToTripActivity() {
    return new ActionOnlyNavDirections(R.id.action_splash_fragment_to_tripActivity);
  }

  /**
   * Gets action login fragment to drivers list fragment.
   *
   * @return the filled NavDirections instance
   */
  public static NavDirections actionLoginFragmentToDriversListFragment() {
    return new ActionOnlyNavDirections(R.id.action_login_fragment_to_drivers_list_fragment);
  }
}
