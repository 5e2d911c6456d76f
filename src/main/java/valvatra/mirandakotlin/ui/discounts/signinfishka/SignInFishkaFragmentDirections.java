/*
 * Defines the only navigation action from the sign-in screen to the discounts list. The static
 * factory requires a non-null GasStationCompany, and setGasStation and setBalance update a private
 * argument map. getArguments turns that map into the Bundle handed to the destination, writing
 * "0.0" as the balance when none was set. equals, hashCode and toString read the same map plus the
 * action id.
 */
package valvatra.mirandakotlin.ui.discounts.signinfishka;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import valvatra.data.models.utax.GasStationCompany;
import valvatra.mirandakotlin.R;

public class SignInFishkaFragmentDirections {
  /**
   * The private constructor means the class is reached only through its static factory method.
   */
  private SignInFishkaFragmentDirections() {
  }

  @NonNull
  public static ActionSignInFishkaFragmentToListDiscountsFragment actionSignInFishkaFragmentToListDiscountsFragment(
      @NonNull GasStationCompany gasStation) {
    return new ActionSignInFishkaFragmentToListDiscountsFragment(gasStation);
  }

  public static class ActionSignInFishkaFragmentToListDiscountsFragment implements NavDirections {
    /**
     * Holds only the arguments that were set; getArguments fills in the default when the "balance"
     * key is absent.
     */
    private final HashMap arguments = new HashMap();

    private ActionSignInFishkaFragmentToListDiscountsFragment(
        @NonNull GasStationCompany gasStation) {
      // The setter makes the same null check, so the gas station entry is present and non-null
      // from construction onward.
      if (gasStation == null) {
        throw new IllegalArgumentException("Argument \"gasStation\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("gasStation", gasStation);
    }

    @NonNull
    public ActionSignInFishkaFragmentToListDiscountsFragment setGasStation(
        @NonNull GasStationCompany gasStation) {
      if (gasStation == null) {
        throw new IllegalArgumentException("Argument \"gasStation\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("gasStation", gasStation);
      return this;
    }

    @NonNull
    public ActionSignInFishkaFragmentToListDiscountsFragment setBalance(@NonNull String balance) {
      if (balance == null) {
        throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
      }
      // Once set, the string is stored unchanged, with no check on its format, and replaces the
      // "0.0" default.
      this.arguments.put("balance", balance);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("gasStation")) {
        GasStationCompany gasStation = (GasStationCompany) arguments.get("gasStation");
        if (Parcelable.class.isAssignableFrom(GasStationCompany.class) || gasStation == null) {
          // Chosen by the declared interfaces of GasStationCompany, so the outcome is the same for
          // every instance. Parcelable wins over Serializable, and a type with neither makes this
          // method throw.
          __result.putParcelable("gasStation", Parcelable.class.cast(gasStation));
        } else if (Serializable.class.isAssignableFrom(GasStationCompany.class)) {
          __result.putSerializable("gasStation", Serializable.class.cast(gasStation));
        } else {
          throw new UnsupportedOperationException(GasStationCompany.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("balance")) {
        String balance = (String) arguments.get("balance");
        __result.putString("balance", balance);
      } else {
        // For example, building the action with only a station gives a Bundle whose "balance" key
        // holds "0.0".
        __result.putString("balance", "0.0");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_signInFishkaFragment_to_listDiscountsFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public GasStationCompany getGasStation() {
      return (GasStationCompany) arguments.get("gasStation");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBalance() {
      // Returns the map entry, which is null until setBalance runs, not the "0.0" that
      // getArguments writes.
      return (String) arguments.get("balance");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSignInFishkaFragmentToListDiscountsFragment that = (ActionSignInFishkaFragmentToListDiscountsFragment) object;
      // A missing key only matches a missing key. One action with balance set to "0.0" and one
      // with balance unset therefore compare unequal, even though their Bundles match.
      if (arguments.containsKey("gasStation") != that.arguments.containsKey("gasStation")) {
        return false;
      }
      if (getGasStation() != null ? !getGasStation().equals(that.getGasStation()) : that.getGasStation() != null) {
        return false;
      }
      if (arguments.containsKey("balance") != that.arguments.containsKey("balance")) {
        return false;
      }
      if (getBalance() != null ? !getBalance().equals(that.getBalance()) : that.getBalance() != null) {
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
      // Gives 29791 + 961*g + 31*b + actionId, where g and b are the field hashes and b is 0 when
      // balance is unset. int arithmetic wraps on overflow.
      result = 31 * result + (getGasStation() != null ? getGasStation().hashCode() : 0);
      result = 31 * result + (getBalance() != null ? getBalance().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSignInFishkaFragmentToListDiscountsFragment(actionId=" + getActionId() + "){"
          + "gasStation=" + getGasStation()
          + ", balance=" + getBalance()
          + "}";
    }
  }
}
