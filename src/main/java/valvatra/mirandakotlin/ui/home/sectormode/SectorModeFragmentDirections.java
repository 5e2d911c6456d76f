/*
 * Builds the navigation action from the sector mode screen to the address search screen, with an
 * optional "state" argument for the target screen. A caller gets a fresh action from the static
 * factory, may call setState, and then passes it to navigation, which reads getActionId and
 * getArguments. The value stays in a private map until getArguments writes it into a Bundle. If
 * state was never set, the Bundle gets SearchAddressFragment.FragmentState.DEFAULT instead.
 */
package valvatra.mirandakotlin.ui.home.sectormode;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import valvatra.mirandakotlin.R;
import valvatra.mirandakotlin.ui.home.searchaddress.SearchAddressFragment;

/**
 * Only a holder for the factory method; the private constructor below blocks instances.
 */
public class SectorModeFragmentDirections {
  private SectorModeFragmentDirections() {
  }

  @NonNull
  public static ActionSectorModeFragmentToSearchAddressFragment actionSectorModeFragmentToSearchAddressFragment(
      ) {
    // Each call returns a new action with an empty map, so getState returns null until setState is
    // called.
    return new ActionSectorModeFragmentToSearchAddressFragment();
  }

  public static class ActionSectorModeFragmentToSearchAddressFragment implements NavDirections {
    /**
     * Keyed by argument name, so containsKey can tell a state that was never set from one that
     * was.
     */
    private final HashMap arguments = new HashMap();

    private ActionSectorModeFragmentToSearchAddressFragment() {
    }

    @NonNull
    public ActionSectorModeFragmentToSearchAddressFragment setState(
        @NonNull SearchAddressFragment.FragmentState state) {
      // The @NonNull annotation is not enforced at runtime, so a null is rejected here before it
      // can reach the map.
      if (state == null) {
        throw new IllegalArgumentException("Argument \"state\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("state", state);
      // Returns this so the call can be chained onto the factory method.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("state")) {
        SearchAddressFragment.FragmentState state = (SearchAddressFragment.FragmentState) arguments.get("state");
        // The branch is chosen by the declared class, not the value. If FragmentState is an enum,
        // which Java makes Serializable, the putSerializable branch runs. A null value still takes
        // the putParcelable branch.
        if (Parcelable.class.isAssignableFrom(SearchAddressFragment.FragmentState.class) || state == null) {
          __result.putParcelable("state", (Parcelable) Parcelable.class.cast(state));
        } else if (Serializable.class.isAssignableFrom(SearchAddressFragment.FragmentState.class)) {
          __result.putSerializable("state", (Serializable) Serializable.class.cast(state));
        } else {
          throw new UnsupportedOperationException(SearchAddressFragment.FragmentState.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset state still writes a "state" entry, so the receiving screen always finds the
        // key.
        __result.putSerializable("state", SearchAddressFragment.FragmentState.DEFAULT);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SearchAddressFragment.FragmentState getState() {
      return (SearchAddressFragment.FragmentState) arguments.get("state");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSectorModeFragmentToSearchAddressFragment that = (ActionSectorModeFragmentToSearchAddressFragment) object;
      // Whether the key is present is compared first, so an action given DEFAULT explicitly
      // differs from one never given a state.
      if (arguments.containsKey("state") != that.arguments.containsKey("state")) {
        return false;
      }
      if (getState() != null ? !getState().equals(that.getState()) : that.getState() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getState() != null ? getState().hashCode() : 0);
      // With no state set, the result is 31 * (31 * 1 + 0) + actionId, that is 961 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSectorModeFragmentToSearchAddressFragment(actionId=" + getActionId() + "){"
          + "state=" + getState()
          + "}";
    }

    @Override
    public int getActionId() {
      // This id selects the action in the navigation graph; equals and hashCode both include it.
      return R.id.action_sectorModeFragment_to_searchAddressFragment;
    }
  }
}
