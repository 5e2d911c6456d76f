/*
 * Describes the two navigation moves out of the template list screen: a bare action id to the
 * sector-mode screen, and a move to the edit screen that carries a template and an optional state.
 * Those arguments wait in a private map until navigation calls getArguments, which turns them into
 * a Bundle and fills in a default state when none was set. Equality and hashing are built from the
 * stored arguments and the action id.
 */
package valvatra.mirandakotlin.ui.home.listtemplate;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import valvatra.mirandakotlin.R;
import valvatra.mirandakotlin.core.entities.TemplateDestinationModel;
import valvatra.mirandakotlin.ui.home.templatemap.EditTemplateFragment;

public class ListTemplateFragmentDirections {
  private ListTemplateFragmentDirections() {
  }

  @NonNull
  public static ActionListTemplateFragmentToEditTemplateFragment actionListTemplateFragmentToEditTemplateFragment(
      @NonNull TemplateDestinationModel template) {
    return new ActionListTemplateFragmentToEditTemplateFragment(template);
  }

  @NonNull
  public static NavDirections actionListTemplateFragmentToSectorModeFragment() {
    return new ActionOnlyNavDirections(R.id.action_listTemplateFragment_to_sectorModeFragment);
  }

  public static class ActionListTemplateFragmentToEditTemplateFragment implements NavDirections {
    /**
     * Keys match the names written into the outgoing Bundle; a key exists only once its value has
     * been put, which is how getArguments and equals tell an unset state from a set one.
     */
    private final HashMap arguments = new HashMap();

    /**
     * The constructor always records a template key, so getArguments always writes a template
     * entry, while the state key stays absent until setState is called.
     */
    private ActionListTemplateFragmentToEditTemplateFragment(@NonNull TemplateDestinationModel template) {
      this.arguments.put("template", template);
    }

    @NonNull
    public ActionListTemplateFragmentToEditTemplateFragment setTemplate(
        @NonNull TemplateDestinationModel template) {
      this.arguments.put("template", template);
      return this;
    }

    /**
     * Rejects null with IllegalArgumentException before storing, and returns this so the call can
     * be chained onto the factory method.
     */
    @NonNull
    public ActionListTemplateFragmentToEditTemplateFragment setState(
        @NonNull EditTemplateFragment.FragmentState state) {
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
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("template")) {
        TemplateDestinationModel template = (TemplateDestinationModel) arguments.get("template");
        // The Parcelable or Serializable choice is made from the declared class, not the runtime
        // object, so the same branch runs on every call for a given type; a null value also takes
        // the Parcelable path and is stored as a null entry.
        if (Parcelable.class.isAssignableFrom(TemplateDestinationModel.class) || template == null) {
          __outBundle.putParcelable("template", (Parcelable) Parcelable.class.cast(template));
        } else if (Serializable.class.isAssignableFrom(TemplateDestinationModel.class)) {
          __outBundle.putSerializable("template", (Serializable) Serializable.class.cast(template));
        } else {
          throw new UnsupportedOperationException(TemplateDestinationModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("state")) {
        EditTemplateFragment.FragmentState state = (EditTemplateFragment.FragmentState) arguments.get("state");
        if (Parcelable.class.isAssignableFrom(EditTemplateFragment.FragmentState.class) || state == null) {
          __outBundle.putParcelable("state", (Parcelable) Parcelable.class.cast(state));
        } else if (Serializable.class.isAssignableFrom(EditTemplateFragment.FragmentState.class)) {
          __outBundle.putSerializable("state", (Serializable) Serializable.class.cast(state));
        } else {
          throw new UnsupportedOperationException(EditTemplateFragment.FragmentState.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // When setState was never called, the Bundle gets DEFAULT while getState still returns
        // null, because the default is written only into the Bundle and never into the map.
        __outBundle.putSerializable("state", EditTemplateFragment.FragmentState.DEFAULT);
      }
      return __outBundle;
    }

    @NonNull
    public TemplateDestinationModel getTemplate() {
      return (TemplateDestinationModel) arguments.get("template");
    }

    @NonNull
    public EditTemplateFragment.FragmentState getState() {
      return (EditTemplateFragment.FragmentState) arguments.get("state");
    }

    @Override
    public int getActionId() {
      return R.id.action_listTemplateFragment_to_editTemplateFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionListTemplateFragmentToEditTemplateFragment that = (ActionListTemplateFragmentToEditTemplateFragment) object;
      // Key presence is compared separately because a missing key and a key holding null both read
      // back as null from the getters.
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
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // Folds template, state and action id with a multiplier of 31; with template and state both
      // null it yields 31 * (31 * (31 * 1 + 0) + 0) + actionId = 29791 + actionId.
      int result = 1;
      result = 31 * result + (getTemplate() != null ? getTemplate().hashCode() : 0);
      result = 31 * result + (getState() != null ? getState().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionListTemplateFragmentToEditTemplateFragment(actionId=" + getActionId() + "){"
          + "template=" + getTemplate()
          + ", state=" + getState()
          + "}";
    }
  }
}
