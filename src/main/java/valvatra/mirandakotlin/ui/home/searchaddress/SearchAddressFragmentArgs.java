/*
 * Holds the navigation arguments of the search-address screen. There is one argument, "state" of
 * type FragmentState, kept in a HashMap keyed by argument name. Values come in through fromBundle,
 * fromSavedStateHandle or the Builder, and go back out through toBundle or toSavedStateHandle.
 * Each reading or writing path falls back to FragmentState.DEFAULT when the key is absent and
 * rejects an explicit null, so only a Builder that never called setState can leave the map empty.
 */
package valvatra.mirandakotlin.ui.home.searchaddress;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import valvatra.mirandakotlin.ui.home.searchaddress.SearchAddressFragment.FragmentState;

public class SearchAddressFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; the only key ever stored is "state", and equals compares
   * both its presence and its value.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by fromBundle and fromSavedStateHandle, which fill the map themselves right after
   * construction.
   */
  private SearchAddressFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SearchAddressFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries into this instance's own map, so later setState calls on the
    // builder do not change an already built instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SearchAddressFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SearchAddressFragmentArgs __result = new SearchAddressFragmentArgs();
    // Sets the class loader before any read so that a Parcelable or Serializable FragmentState
    // stored in the bundle can be unmarshalled with this app's classes.
    bundle.setClassLoader(SearchAddressFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("state")) {
      // The check is on the class, not on the value: if FragmentState were neither Parcelable nor
      // Serializable, any bundle holding the key would be refused.
      if (Parcelable.class.isAssignableFrom(FragmentState.class) || Serializable.class.isAssignableFrom(FragmentState.class)) {
        FragmentState state = (FragmentState) bundle.get("state");
        // A key that is present but holds null is an error, unlike an absent key, which falls
        // through to DEFAULT below.
        if (state == null) {
          throw new IllegalArgumentException("Argument \"state\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("state", state);
      } else {
        throw new UnsupportedOperationException(FragmentState.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    else {
      // Example: an empty Bundle yields args whose getState() returns FragmentState.DEFAULT.
      __result.arguments.put("state", FragmentState.DEFAULT);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SearchAddressFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SearchAddressFragmentArgs __result = new SearchAddressFragmentArgs();
    // Follows the same null and default rules as fromBundle, but has no class-loader step and no
    // Parcelable or Serializable check.
    if (savedStateHandle.contains("state")) {
      FragmentState state = (FragmentState) savedStateHandle.get("state");
      if (state == null) {
        throw new IllegalArgumentException("Argument \"state\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("state", state);
    }
    else {
      __result.arguments.put("state", FragmentState.DEFAULT);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public FragmentState getState() {
    // Returns null only for an instance built from a Builder whose setState was never called;
    // every other entry point stores a non-null value.
    return (FragmentState) arguments.get("state");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("state")) {
      FragmentState state = (FragmentState) arguments.get("state");
      // Uses putParcelable when FragmentState is Parcelable; the state == null arm also sends a
      // null through putParcelable, since null casts to any type.
      if (Parcelable.class.isAssignableFrom(FragmentState.class) || state == null) {
        __result.putParcelable("state", (Parcelable) Parcelable.class.cast(state));
      } else if (Serializable.class.isAssignableFrom(FragmentState.class)) {
        __result.putSerializable("state", (Serializable) Serializable.class.cast(state));
      } else {
        throw new UnsupportedOperationException(FragmentState.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    else {
      // With no stored state, DEFAULT is still written, which compiles because FragmentState is
      // Serializable; fromBundle then reads that value back as DEFAULT.
      __result.putSerializable("state", FragmentState.DEFAULT);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Mirrors toBundle, writing into a SavedStateHandle with the same type preference and the same
    // default.
    if (arguments.containsKey("state")) {
      FragmentState state = (FragmentState) arguments.get("state");
      if (Parcelable.class.isAssignableFrom(FragmentState.class) || state == null) {
        __result.set("state", (Parcelable) Parcelable.class.cast(state));
      } else if (Serializable.class.isAssignableFrom(FragmentState.class)) {
        __result.set("state", (Serializable) Serializable.class.cast(state));
      } else {
        throw new UnsupportedOperationException(FragmentState.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    else {
      __result.set("state", FragmentState.DEFAULT);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SearchAddressFragmentArgs that = (SearchAddressFragmentArgs) object;
    // Presence of the key must match before values are compared, so an empty builder result never
    // equals an instance holding DEFAULT.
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
    // Example: with state s the hash is 31 + s.hashCode(); with no state it is 31.
    result = 31 * result + (getState() != null ? getState().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SearchAddressFragmentArgs{"
        + "state=" + getState()
        + "}";
  }

  public static final class Builder {
    /**
     * Mutable counterpart of the outer map; build copies it, so one builder can produce several
     * independent instances.
     */
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SearchAddressFragmentArgs original) {
      // Starts from a copy of an existing instance's entries, so setState here leaves the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public SearchAddressFragmentArgs build() {
      // No validation happens here: without setState the result has no "state" key, so getState()
      // returns null while toBundle still writes DEFAULT.
      SearchAddressFragmentArgs result = new SearchAddressFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setState(@NonNull FragmentState state) {
      // The explicit check is needed because @NonNull is only an annotation and is not enforced at
      // runtime.
      if (state == null) {
        throw new IllegalArgumentException("Argument \"state\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("state", state);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FragmentState getState() {
      return (FragmentState) arguments.get("state");
    }
  }
}
