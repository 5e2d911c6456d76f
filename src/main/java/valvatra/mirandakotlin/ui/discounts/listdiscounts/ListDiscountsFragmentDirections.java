/*
 * Builds the navigation request from the discount list to the barcode screen, carrying the number,
 * balance and gasStation that DiscountBarcodeFragmentArgs.fromBundle requires. The static factory
 * takes all three values, and the nested action class stores them in a raw HashMap under the same
 * keys. Its setters can replace those values, and getArguments turns them into a Bundle paired
 * with the id from getActionId. Null is rejected by the constructor and by every setter, so the
 * Bundle always holds all three keys the receiving side checks for.
 */
package valvatra.mirandakotlin.ui.discounts.listdiscounts;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import valvatra.data.models.utax.GasStationCompany;
import valvatra.mirandakotlin.R;

public class ListDiscountsFragmentDirections {
    private ListDiscountsFragmentDirections() {
    }

    /**
     * The only way to obtain the action, since its constructor is private. It forwards the three
     * values unchanged.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static ActionListDiscountsFragmentToBarcodeDiscountFragment actionListDiscountsFragmentToBarcodeDiscountFragment(
            @NonNull String number, @NonNull String balance, @NonNull GasStationCompany gasStation) {
        return new ActionListDiscountsFragmentToBarcodeDiscountFragment(number, balance, gasStation);
    }

    public static class ActionListDiscountsFragmentToBarcodeDiscountFragment implements NavDirections {
        /**
         * Current argument values keyed by name. getArguments reads this map on every call.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionListDiscountsFragmentToBarcodeDiscountFragment(@NonNull String number,
                                                                     @NonNull String balance, @NonNull GasStationCompany gasStation) {
                    // Each value is checked before it is stored, in the order number, balance,
                    // gasStation, so the first null in that order decides the error message.
                    if (number == null) {
                        throw new IllegalArgumentException("Argument \"number\" is marked as non-null but was passed a null value.");
                    }
            this.arguments.put("number", number);
            if (balance == null) {
                throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("balance", balance);
            if (gasStation == null) {
                throw new IllegalArgumentException("Argument \"gasStation\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("gasStation", gasStation);
        }

        /**
         * Changes this action in place and returns it, so calls can chain.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public ActionListDiscountsFragmentToBarcodeDiscountFragment setNumber(@NonNull String number) {
                    if (number == null) {
                        throw new IllegalArgumentException("Argument \"number\" is marked as non-null but was passed a null value.");
                    }
            this.arguments.put("number", number);
            return this;
        }

        /**
         * Same in-place update and null check as setNumber.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public ActionListDiscountsFragmentToBarcodeDiscountFragment setBalance(@NonNull String balance) {
                    if (balance == null) {
                        throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
                    }
            this.arguments.put("balance", balance);
            return this;
        }

        /**
         * Same in-place update and null check as setNumber.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public ActionListDiscountsFragmentToBarcodeDiscountFragment setGasStation(
                @NonNull GasStationCompany gasStation) {
                    if (gasStation == null) {
                        throw new IllegalArgumentException("Argument \"gasStation\" is marked as non-null but was passed a null value.");
                    }
            this.arguments.put("gasStation", gasStation);
            return this;
        }

        /**
         * Builds a fresh Bundle from the current map on each call, so a setter used after an
         * earlier call shows up in the next Bundle. The keys match those
         * DiscountBarcodeFragmentArgs.fromBundle reads.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("number")) {
                String number = (String) arguments.get("number");
                __result.putString("number", number);
            }
            if (arguments.containsKey("balance")) {
                String balance = (String) arguments.get("balance");
                __result.putString("balance", balance);
            }
            if (arguments.containsKey("gasStation")) {
                GasStationCompany gasStation = (GasStationCompany) arguments.get("gasStation");
                // Parcelable wins over Serializable. Class.cast passes null through, and a type
                // that is neither throws UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(GasStationCompany.class) || gasStation == null) {
                    __result.putParcelable("gasStation", Parcelable.class.cast(gasStation));
                } else if (Serializable.class.isAssignableFrom(GasStationCompany.class)) {
                    __result.putSerializable("gasStation", Serializable.class.cast(gasStation));
                } else {
                    throw new UnsupportedOperationException(GasStationCompany.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        /**
         * The constructor and setters refuse null, so these getters return stored values.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public String getNumber() {
            return (String) arguments.get("number");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getBalance() {
            return (String) arguments.get("balance");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public GasStationCompany getGasStation() {
            return (GasStationCompany) arguments.get("gasStation");
        }

        /**
         * Compares the action id as well, after all three arguments, so two actions with equal
         * arguments but different ids are unequal.
         */
        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionListDiscountsFragmentToBarcodeDiscountFragment that = (ActionListDiscountsFragmentToBarcodeDiscountFragment) object;
            if (arguments.containsKey("number") != that.arguments.containsKey("number")) {
                return false;
            }
            if (getNumber() != null ? !getNumber().equals(that.getNumber()) : that.getNumber() != null) {
                return false;
            }
            if (arguments.containsKey("balance") != that.arguments.containsKey("balance")) {
                return false;
            }
            if (getBalance() != null ? !getBalance().equals(that.getBalance()) : that.getBalance() != null) {
                return false;
            }
            if (arguments.containsKey("gasStation") != that.arguments.containsKey("gasStation")) {
                return false;
            }
            if (getGasStation() != null ? !getGasStation().equals(that.getGasStation()) : that.getGasStation() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * The action id is a fourth factor: (((31 + n) * 31 + b) * 31 + g) * 31 + id, with int
         * overflow wrapping.
         */
        @Override
        @SuppressWarnings("unchecked")
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getNumber() != null ? getNumber().hashCode() : 0);
            result = 31 * result + (getBalance() != null ? getBalance().hashCode() : 0);
            result = 31 * result + (getGasStation() != null ? getGasStation().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Puts the action id in front of the argument values.
         */
        @Override
        @SuppressWarnings("unchecked")
        public String toString() {
            return "ActionListDiscountsFragmentToBarcodeDiscountFragment(actionId=" + getActionId() + "){"
                    + "number=" + getNumber()
                    + ", balance=" + getBalance()
                    + ", gasStation=" + getGasStation()
                    + "}";
        }

        /**
         * The same constant for every instance, so only the argument map varies between two
         * actions of this class.
         */
        @Override
        @SuppressWarnings("unchecked")
        public int getActionId() {
            return R.id.action_listDiscountsFragment_to_barcodeDiscountFragment;
        }
    }
}
