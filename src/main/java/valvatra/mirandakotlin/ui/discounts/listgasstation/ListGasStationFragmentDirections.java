/*
 * Supplies the navigation actions that leave the gas station list screen, for use with the
 * Navigation component. actionListGasStationFragmentToFishkaFragment returns an
 * ActionOnlyNavDirections with no arguments. The list-discounts action works as a builder: its
 * factory requires a GasStationCompany, setBalance adds an optional balance string, and
 * getArguments turns the stored map into a Bundle. The strings "gasStation" and "balance" are the
 * Bundle keys the destination receives.
 */
package valvatra.mirandakotlin.ui.discounts.listgasstation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import valvatra.data.models.utax.GasStationCompany;
import valvatra.mirandakotlin.R;

public class ListGasStationFragmentDirections {
  /**
   * The private constructor means the class is used only through its static factory methods.
   */
  private ListGasStationFragmentDirections() {
  }

  @NonNull
  public static ActionListGasStationFragmentToListDiscountsFragment actionListGasStationFragmentToListDiscountsFragment(
      @NonNull GasStationCompany gasStation) {
    return new ActionListGasStationFragmentToListDiscountsFragment(gasStation);
  }

  @NonNull
  public static NavDirections actionListGasStationFragmentToFishkaFragment() {
    return new ActionOnlyNavDirections(R.id.action_listGasStationFragment_to_fishkaFragment);
  }

  public static class ActionListGasStationFragmentToListDiscountsFragment implements NavDirections {
    /**
     * Holds only the arguments that were actually set. A missing "balance" key is what makes
     * getArguments write the default value.
     */
    private final HashMap arguments = new HashMap();

    private ActionListGasStationFragmentToListDiscountsFragment(
        @NonNull GasStationCompany gasStation) {
      // Null is rejected here and in setGasStation, so the stored gas station is never null.
      if (gasStation == null) {
        throw new IllegalArgumentException("Argument \"gasStation\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("gasStation", gasStation);
    }

    @NonNull
    public ActionListGasStationFragmentToListDiscountsFragment setGasStation(
        @NonNull GasStationCompany gasStation) {
      if (gasStation == null) {
        throw new IllegalArgumentException("Argument \"gasStation\" is marked as non-null but was passed a null value.");
      }
      // Replaces any earlier value under the same key, and returns this so calls can be chained.
      this.arguments.put("gasStation", gasStation);
      return this;
    }

    @NonNull
    public ActionListGasStationFragmentToListDiscountsFragment setBalance(
        @NonNull String balance) {
      if (balance == null) {
        throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("balance", balance);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("gasStation")) {
        GasStationCompany gasStation = (GasStationCompany) arguments.get("gasStation");
        // The branch depends on GasStationCompany's declared interfaces, not on the instance, so
        // every call takes the same path. Parcelable is tried first, then Serializable; otherwise
        // building the Bundle throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(GasStationCompany.class) || gasStation == null) {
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
        // Without a setBalance call the destination still receives "0.0". For example,
        // actionListGasStationFragmentToListDiscountsFragment(station).getArguments() yields
        // gasStation=station and balance="0.0".
        __result.putString("balance", "0.0");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_listGasStationFragment_to_listDiscountsFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public GasStationCompany getGasStation() {
      return (GasStationCompany) arguments.get("gasStation");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBalance() {
      // Reads the map, not the Bundle, so it returns null until setBalance has been called, even
      // though getArguments would write "0.0".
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
      ActionListGasStationFragmentToListDiscountsFragment that = (ActionListGasStationFragmentToListDiscountsFragment) object;
      // Key presence is compared before values. A direction with balance explicitly set to "0.0"
      // is therefore not equal to one with balance unset, although both produce the same Bundle.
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
      // Starting from 1 and multiplying by 31 at each step gives 29791 + 961*g + 31*b + actionId,
      // where g and b are the field hashes and b is 0 when balance is unset. int overflow wraps
      // silently.
      result = 31 * result + (getGasStation() != null ? getGasStation().hashCode() : 0);
      result = 31 * result + (getBalance() != null ? getBalance().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionListGasStationFragmentToListDiscountsFragment(actionId=" + getActionId() + "){"
          + "gasStation=" + getGasStation()
          + ", balance=" + getBalance()
          + "}";
    }
  }
}
