/*
 * Holds the single navigation action from the fishka screen to its sign-in screen. It carries no
 * arguments, so it is a bare ActionOnlyNavDirections wrapping the action id.
 */
package valvatra.mirandakotlin.ui.discounts.fishka;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import valvatra.mirandakotlin.R;

public class FishkaFragmentDirections {
    private FishkaFragmentDirections() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static NavDirections actionFishkaFragmentToSignInFishkaFragment() {
        return new ActionOnlyNavDirections(R.id.action_fishkaFragment_to_signInFishkaFragment);
    }
}
