/*
 * Builds the navigation action from the template editing screen to the address search screen, with
 * an optional "state" argument for the target screen. A caller gets a fresh action from the static
 * factory, may call setState, and then passes it to navigation, which reads getActionId and
 * getArguments. The value stays in a private map until getArguments converts it into a Bundle. If
 * no state was set, SearchAddressFragment.FragmentState.DEFAULT is written instead.
 */
package valvatra.mirandakotlin.ui.home.templatemap;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import valvatra.mirandakotlin.R;
import valvatra.mirandakotlin.ui.home.searchaddress.SearchAddressFragment;

/**
 * Only a holder for the factory method; instances are blocked by the private constructor.
 */
public class EditTemplateFragmentDirections {
  private EditTemplateFragmentDirections() {
  }

  @NonNull
  public static ActionEditTemplateFragmentToSearchAddressFragment actionEditTemplateFragmentToSearchAddressFragment(
      ) {
    // Returns a new action with no state, so getState yields null until setState runs.
    return new ActionEditTemplateFragmentToSearchAddressFragment();
  }

  public static class ActionEditTemplateFragmentToSearchAddressFragment implements NavDirections {
    /**
     * Keyed by argument name; containsKey separates an unset state from a set one.
     */
    private final HashMap arguments = new HashMap();

    private ActionEditTemplateFragmentToSearchAddressFragment() {
    }

    @NonNull
    public ActionEditTemplateFragmentToSearchAddressFragment setState(
        @NonNull SearchAddressFragment.FragmentState state) {
      // The @NonNull annotation has no runtime effect, so a null is rejected here instead of being
      // stored.
      if (state == null) {
        throw new IllegalArgumentException("Argument \"state\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("state", state);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("state")) {
        SearchAddressFragment.FragmentState state = (SearchAddressFragment.FragmentState) arguments.get("state");
        // The branch depends on the declared class: if FragmentState is an enum, which Java makes
        // Serializable, putSerializable is used. A null value goes to putParcelable.
        if (Parcelable.class.isAssignableFrom(SearchAddressFragment.FragmentState.class) || state == null) {
          __result.putParcelable("state", (Parcelable) Parcelable.class.cast(state));
        } else if (Serializable.class.isAssignableFrom(SearchAddressFragment.FragmentState.class)) {
          __result.putSerializable("state", (Serializable) Serializable.class.cast(state));
        } else {
          throw new UnsupportedOperationException(SearchAddressFragment.FragmentState.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // With no state set, DEFAULT is still written, so the target screen always receives a
        // "state" entry.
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
      ActionEditTemplateFragmentToSearchAddressFragment that = (ActionEditTemplateFragmentToSearchAddressFragment) object;
      // Key presence is compared before the value: an explicit DEFAULT and an unset state are not
      // equal.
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
      // With no state, this gives 31 * 31 + actionId, that is 961 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionEditTemplateFragmentToSearchAddressFragment(actionId=" + getActionId() + "){"
          + "state=" + getState()
          + "}";
    }

    @Override
    public int getActionId() {
      // Picks this action in the navigation graph, and is part of equality and hashing.
      return R.id.action_editTemplateFragment_to_searchAddressFragment;
    }
  }
}
