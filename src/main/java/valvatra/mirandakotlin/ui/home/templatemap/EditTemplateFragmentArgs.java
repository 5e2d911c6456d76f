/*
 * Holds the arguments the template editing screen receives: a required "template" and a "state"
 * that falls back to DEFAULT. Instances come from fromBundle or fromSavedStateHandle when the
 * screen reads its input, or from Builder when a caller prepares them. toBundle and
 * toSavedStateHandle write the values back out under the same keys. Both readers throw
 * IllegalArgumentException when "template" is absent or when "state" is present but null. Every
 * value sits in one private map keyed by argument name, which Builder fills and the private
 * constructor copies.
 */
package valvatra.mirandakotlin.ui.home.templatemap;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import valvatra.mirandakotlin.core.entities.TemplateDestinationModel;
import valvatra.mirandakotlin.ui.home.templatemap.EditTemplateFragment.FragmentState;

public class EditTemplateFragmentArgs implements NavArgs {
  @SuppressWarnings("MismatchedReadAndWriteOfArray")
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private EditTemplateFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private EditTemplateFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later Builder changes leave an instance already built alone;
    // the argument objects themselves are shared.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static EditTemplateFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EditTemplateFragmentArgs __result = new EditTemplateFragmentArgs();
    // Setting this class loader lets bundle.get below read back argument types from this app.
    bundle.setClassLoader(EditTemplateFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("template")) {
      // The check uses the declared class, so it gives the same result for every bundle.
      if (!Parcelable.class.isAssignableFrom(TemplateDestinationModel.class) && !Serializable.class.isAssignableFrom(TemplateDestinationModel.class)) {
        throw new UnsupportedOperationException(TemplateDestinationModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A null stored under "template" is kept as is; only a missing key throws.
      TemplateDestinationModel template = (TemplateDestinationModel) bundle.get("template");
      __result.arguments.put("template", template);
    } else {
      throw new IllegalArgumentException("Required argument \"template\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("state")) {
      if (!Parcelable.class.isAssignableFrom(FragmentState.class) && !Serializable.class.isAssignableFrom(FragmentState.class)) {
        throw new UnsupportedOperationException(FragmentState.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      FragmentState state = (FragmentState) bundle.get("state");
      if (state == null) {
        throw new IllegalArgumentException("Argument \"state\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("state", state);
    } else {
      // An absent state becomes DEFAULT, and a null one threw above, so getState is non-null after
      // this reader.
      __result.arguments.put("state", EditTemplateFragment.FragmentState.DEFAULT);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static EditTemplateFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    EditTemplateFragmentArgs __result = new EditTemplateFragmentArgs();
    // Same rules as fromBundle: a missing template throws, a null state throws, and a missing
    // state becomes DEFAULT. No Parcelable or Serializable check is made here.
    if (savedStateHandle.contains("template")) {
      TemplateDestinationModel template = (TemplateDestinationModel) savedStateHandle.get("template");
      __result.arguments.put("template", template);
    } else {
      throw new IllegalArgumentException("Required argument \"template\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("state")) {
      FragmentState state = (FragmentState) savedStateHandle.get("state");
      if (state == null) {
        throw new IllegalArgumentException("Argument \"state\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("state", state);
    } else {
      __result.arguments.put("state", EditTemplateFragment.FragmentState.DEFAULT);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public TemplateDestinationModel getTemplate() {
    return (TemplateDestinationModel) arguments.get("template");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public FragmentState getState() {
    return (FragmentState) arguments.get("state");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The template is written only when its key is present; unlike state, it has no fallback.
    if (arguments.containsKey("template")) {
      TemplateDestinationModel template = (TemplateDestinationModel) arguments.get("template");
      // A Parcelable type or a null value goes through putParcelable; otherwise a Serializable
      // type goes through putSerializable.
      if (Parcelable.class.isAssignableFrom(TemplateDestinationModel.class) || template == null) {
        __result.putParcelable("template", (Parcelable) Parcelable.class.cast(template));
      } else if (Serializable.class.isAssignableFrom(TemplateDestinationModel.class)) {
        __result.putSerializable("template", (Serializable) Serializable.class.cast(template));
      } else {
        throw new UnsupportedOperationException(TemplateDestinationModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("state")) {
      FragmentState state = (FragmentState) arguments.get("state");
      if (Parcelable.class.isAssignableFrom(FragmentState.class) || state == null) {
        __result.putParcelable("state", (Parcelable) Parcelable.class.cast(state));
      } else if (Serializable.class.isAssignableFrom(FragmentState.class)) {
        __result.putSerializable("state", (Serializable) Serializable.class.cast(state));
      } else {
        throw new UnsupportedOperationException(FragmentState.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An instance built from Builder without setState has no state key, and DEFAULT is written
      // in its place.
      __result.putSerializable("state", EditTemplateFragment.FragmentState.DEFAULT);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Applies the same keys and branch rules as toBundle, so fromSavedStateHandle reads the result
    // back with the same values.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("template")) {
      TemplateDestinationModel template = (TemplateDestinationModel) arguments.get("template");
      if (Parcelable.class.isAssignableFrom(TemplateDestinationModel.class) || template == null) {
        __result.set("template", (Parcelable) Parcelable.class.cast(template));
      } else if (Serializable.class.isAssignableFrom(TemplateDestinationModel.class)) {
        __result.set("template", (Serializable) Serializable.class.cast(template));
      } else {
        throw new UnsupportedOperationException(TemplateDestinationModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("state")) {
      FragmentState state = (FragmentState) arguments.get("state");
      if (Parcelable.class.isAssignableFrom(FragmentState.class) || state == null) {
        __result.set("state", (Parcelable) Parcelable.class.cast(state));
      } else if (Serializable.class.isAssignableFrom(FragmentState.class)) {
        __result.set("state", (Serializable) Serializable.class.cast(state));
      } else {
        throw new UnsupportedOperationException(FragmentState.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Missing state is again written as DEFAULT, matching toBundle.
      __result.set("state", EditTemplateFragment.FragmentState.DEFAULT);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    EditTemplateFragmentArgs that = (EditTemplateFragmentArgs) object;
    // Key presence is compared before the values, for each argument.
    if (arguments.containsKey("template") != that.arguments.containsKey("template")) {
      return false;
    }
    if (getTemplate() != null ? !getTemplate().equals(that.getTemplate()) : that.getTemplate() != null) {
      return false;
    }
    // One instance built from Builder without setState and another with state set to DEFAULT are
    // unequal here, although toBundle writes DEFAULT for both.
    if (arguments.containsKey("state") != that.arguments.containsKey("state")) {
      return false;
    }
    if (getState() != null ? !getState().equals(that.getState()) : that.getState() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With template hash T and state hash S, the result is 31 * (31 + T) + S, that is 961 + 31T +
    // S.
    result = 31 * result + (getTemplate() != null ? getTemplate().hashCode() : 0);
    result = 31 * result + (getState() != null ? getState().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EditTemplateFragmentArgs{"
        + "template=" + getTemplate()
        + ", state=" + getState()
        + "}";
  }

  /**
   * Starts from a template or from existing args. The setters change only its own map, and build
   * copies that map, so one Builder can produce several independent instances.
   */
  public static final class Builder {
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    private final HashMap arguments = new HashMap();

    public Builder(EditTemplateFragmentArgs original) {
      // Copies every entry, including state, so the copy keeps the original state unless setState
      // replaces it.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull TemplateDestinationModel template) {
      // No state is put here, so build yields args without a state key until setState is called.
      this.arguments.put("template", template);
    }

    @NonNull
    public EditTemplateFragmentArgs build() {
      EditTemplateFragmentArgs result = new EditTemplateFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setTemplate(@NonNull TemplateDestinationModel template) {
      // Replaces any earlier template; no null check is made here, unlike setState.
      this.arguments.put("template", template);
      return this;
    }

    @NonNull
    public Builder setState(@NonNull FragmentState state) {
      // The annotation is not enforced at runtime, so a null state is rejected here.
      if (state == null) {
        throw new IllegalArgumentException("Argument \"state\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("state", state);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TemplateDestinationModel getTemplate() {
      return (TemplateDestinationModel) arguments.get("template");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FragmentState getState() {
      return (FragmentState) arguments.get("state");
    }
  }
}
