/*
 * Describes the single navigation action from the search-address screen to the template editor. A
 * factory method creates an action object that carries a TemplateDestinationModel and, optionally,
 * an EditTemplateFragment.FragmentState. The constructor and setters fill a name-to-value map. The
 * navigation library reads the object through the NavDirections methods getActionId and
 * getArguments, and getArguments turns the map into a Bundle.
 */
package valvatra.mirandakotlin.ui.home.searchaddress;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import valvatra.mirandakotlin.R;
import valvatra.mirandakotlin.core.entities.TemplateDestinationModel;
import valvatra.mirandakotlin.ui.home.templatemap.EditTemplateFragment;

public class SearchAddressFragmentDirections {
  private SearchAddressFragmentDirections() {
  }

  /**
   * template is not marked non-null; whatever is passed, null included, is stored and later put
   * into the arguments Bundle.
   */
  @NonNull
  public static ActionSearchAddressFragmentToEditTemplateFragment actionSearchAddressFragmentToEditTemplateFragment(
      TemplateDestinationModel template) {
    return new ActionSearchAddressFragmentToEditTemplateFragment(template);
  }

  public static class ActionSearchAddressFragmentToEditTemplateFragment implements NavDirections {
    /**
     * After construction "template" is always present; "state" is present only after setState has
     * been called.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSearchAddressFragmentToEditTemplateFragment(
        TemplateDestinationModel template) {
      this.arguments.put("template", template);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSearchAddressFragmentToEditTemplateFragment setTemplate(
        TemplateDestinationModel template) {
      // Replaces the template and accepts null, unlike setState.
      this.arguments.put("template", template);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSearchAddressFragmentToEditTemplateFragment setState(
        @NonNull EditTemplateFragment.FragmentState state) {
      // Rejects null at runtime, because @NonNull alone does not stop a null from being stored.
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
      if (arguments.containsKey("template")) {
        TemplateDestinationModel template = (TemplateDestinationModel) arguments.get("template");
        // A Parcelable template, or a null one, goes in through putParcelable; a null template
        // therefore yields a "template" key holding null rather than no key.
        if (Parcelable.class.isAssignableFrom(TemplateDestinationModel.class) || template == null) {
          __result.putParcelable("template", (Parcelable) Parcelable.class.cast(template));
        } else if (Serializable.class.isAssignableFrom(TemplateDestinationModel.class)) {
          __result.putSerializable("template", (Serializable) Serializable.class.cast(template));
        } else {
          throw new UnsupportedOperationException(TemplateDestinationModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Same choice of put method as for template, applied to the optional state.
      if (arguments.containsKey("state")) {
        EditTemplateFragment.FragmentState state = (EditTemplateFragment.FragmentState) arguments.get("state");
        if (Parcelable.class.isAssignableFrom(EditTemplateFragment.FragmentState.class) || state == null) {
          __result.putParcelable("state", (Parcelable) Parcelable.class.cast(state));
        } else if (Serializable.class.isAssignableFrom(EditTemplateFragment.FragmentState.class)) {
          __result.putSerializable("state", (Serializable) Serializable.class.cast(state));
        } else {
          throw new UnsupportedOperationException(EditTemplateFragment.FragmentState.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      else {
        // When setState was never called, DEFAULT is still written, so the destination receives a
        // state even though getState() on this object returns null.
        __result.putSerializable("state", EditTemplateFragment.FragmentState.DEFAULT);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public TemplateDestinationModel getTemplate() {
      return (TemplateDestinationModel) arguments.get("template");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public EditTemplateFragment.FragmentState getState() {
      // Returns null until setState has been called, even though the Bundle from getArguments
      // would carry DEFAULT.
      return (EditTemplateFragment.FragmentState) arguments.get("state");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSearchAddressFragmentToEditTemplateFragment that = (ActionSearchAddressFragmentToEditTemplateFragment) object;
      // Each argument needs both the same key presence and an equal value; a null template on both
      // sides counts as equal.
      if (arguments.containsKey("template") != that.arguments.containsKey("template")) {
        return false;
      }
      if (getTemplate() != null ? !getTemplate().equals(that.getTemplate()) : that.getTemplate() != null) {
        return false;
      }
      if (arguments.containsKey("state") != that.arguments.containsKey("state")) {
        return false;
      }
      if (getState() != null ? !getState().equals(that.getState()) : that.getState() != null) {
        return false;
      }
      // The action id comes from the same runtime class checked above, so this comparison cannot
      // tell two such instances apart.
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getTemplate() != null ? getTemplate().hashCode() : 0);
      result = 31 * result + (getState() != null ? getState().hashCode() : 0);
      // Example: with template t, state s and action id a, the hash is 31 * (31 * (31 +
      // t.hashCode()) + s.hashCode()) + a, with 0 for any null.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSearchAddressFragmentToEditTemplateFragment(actionId=" + getActionId() + "){"
          + "template=" + getTemplate()
          + ", state=" + getState()
          + "}";
    }

    @Override
    public int getActionId() {
      // The resource id of this action in the navigation graph; it is the same for every instance
      // of this class.
      return R.id.action_searchAddressFragment_to_editTemplateFragment;
    }
  }
}
