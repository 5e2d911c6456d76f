/*
 * Holds the arguments of the discount list screen: a required GasStationCompany under "gasStation"
 * and an optional balance string under "balance" that defaults to "0.0". The values sit in one raw
 * HashMap, filled by fromBundle, fromSavedStateHandle or the nested Builder, and written back by
 * toBundle and toSavedStateHandle. Both readers and both writers fall back to "0.0" when balance
 * is absent. gasStation has no default, and a missing or null one throws IllegalArgumentException.
 */
package valvatra.mirandakotlin.ui.discounts.listdiscounts;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import valvatra.data.models.utax.GasStationCompany;

public class ListDiscountsFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name. Each getter casts its entry back to the declared type.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Empty instance, filled only by the two static readers.
     */
    @SuppressWarnings("unchecked")
    private ListDiscountsFragmentArgs() {
    }

    /**
     * Takes a copy of the Builder's map, so the built instance does not change when that Builder
     * changes.
     */
    @SuppressWarnings("unchecked")
    private ListDiscountsFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Reads gasStation first and throws if it is absent or null. Then it reads balance: an absent
     * key gives "0.0", but a key that is present with a null value still throws. For example, a
     * Bundle holding only gasStation yields balance "0.0".
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static ListDiscountsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ListDiscountsFragmentArgs __result = new ListDiscountsFragmentArgs();
        // Lets the Bundle resolve the GasStationCompany class while it unpacks the stored values.
        bundle.setClassLoader(ListDiscountsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("gasStation")) {
            GasStationCompany gasStation;
            // Declared-type check: a GasStationCompany that is neither Parcelable nor Serializable
            // throws UnsupportedOperationException before any value is read.
            if (Parcelable.class.isAssignableFrom(GasStationCompany.class) || Serializable.class.isAssignableFrom(GasStationCompany.class)) {
                gasStation = (GasStationCompany) bundle.get("gasStation");
            } else {
                throw new UnsupportedOperationException(GasStationCompany.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (gasStation == null) {
                throw new IllegalArgumentException("Argument \"gasStation\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("gasStation", gasStation);
        } else {
            throw new IllegalArgumentException("Required argument \"gasStation\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("balance")) {
            String balance;
            balance = bundle.getString("balance");
            if (balance == null) {
                throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("balance", balance);
        } else {
            // The default is the literal text "0.0" and is stored just like a passed balance
            // string.
            __result.arguments.put("balance", "0.0");
        }
        return __result;
    }

    /**
     * Mirrors fromBundle, including the "0.0" default, but reads through the generic
     * SavedStateHandle.get with no class loader step or type-support check.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static ListDiscountsFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        ListDiscountsFragmentArgs __result = new ListDiscountsFragmentArgs();
        if (savedStateHandle.contains("gasStation")) {
            GasStationCompany gasStation;
            gasStation = savedStateHandle.get("gasStation");
            if (gasStation == null) {
                throw new IllegalArgumentException("Argument \"gasStation\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("gasStation", gasStation);
        } else {
            throw new IllegalArgumentException("Required argument \"gasStation\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("balance")) {
            String balance;
            balance = savedStateHandle.get("balance");
            if (balance == null) {
                throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("balance", balance);
        } else {
            __result.arguments.put("balance", "0.0");
        }
        return __result;
    }

    /**
     * All construction paths demand a non-null gasStation, so this cast returns a stored value.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public GasStationCompany getGasStation() {
        return (GasStationCompany) arguments.get("gasStation");
    }

    /**
     * An instance returned by either reader holds the passed string here, or "0.0".
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getBalance() {
        return (String) arguments.get("balance");
    }

    /**
     * A missing balance is written as "0.0" rather than left out, so fromBundle on the result sees
     * the same string this instance would send.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("gasStation")) {
            GasStationCompany gasStation = (GasStationCompany) arguments.get("gasStation");
            // Parcelable is preferred over Serializable. Class.cast lets null through, and a type
            // that is neither throws.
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
            __result.putString("balance", "0.0");
        }
        return __result;
    }

    /**
     * Same layout and "0.0" fallback as toBundle, written into a fresh SavedStateHandle.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("gasStation")) {
            GasStationCompany gasStation = (GasStationCompany) arguments.get("gasStation");
            if (Parcelable.class.isAssignableFrom(GasStationCompany.class) || gasStation == null) {
                __result.set("gasStation", Parcelable.class.cast(gasStation));
            } else if (Serializable.class.isAssignableFrom(GasStationCompany.class)) {
                __result.set("gasStation", Serializable.class.cast(gasStation));
            } else {
                throw new UnsupportedOperationException(GasStationCompany.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("balance")) {
            String balance = (String) arguments.get("balance");
            __result.set("balance", balance);
        } else {
            __result.set("balance", "0.0");
        }
        return __result;
    }

    /**
     * Key presence counts as well as value. An instance holding "balance" = "0.0" and one with no
     * "balance" key are unequal, even though toBundle writes the same Bundle for both.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ListDiscountsFragmentArgs that = (ListDiscountsFragmentArgs) object;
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
        return true;
    }

    /**
     * Two factors, gasStation then balance: (31 + g) * 31 + b, where an absent or null value adds
     * 0.
     */
    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getGasStation() != null ? getGasStation().hashCode() : 0);
        result = 31 * result + (getBalance() != null ? getBalance().hashCode() : 0);
        return result;
    }

    /**
     * Reflects the stored map directly, so a missing balance prints as null rather than "0.0".
     */
    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "ListDiscountsFragmentArgs{"
                + "gasStation=" + getGasStation()
                + ", balance=" + getBalance()
                + "}";
    }

    /**
     * Only gasStation is required up front. Balance is added through setBalance, and if it is
     * never set, build() yields an instance with no "balance" key.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull GasStationCompany gasStation) {
                    if (gasStation == null) {
                        throw new IllegalArgumentException("Argument \"gasStation\" is marked as non-null but was passed a null value.");
                    }
            this.arguments.put("gasStation", gasStation);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull ListDiscountsFragmentArgs original) {
            // Copies the original's entries, including whether "balance" is present at all.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ListDiscountsFragmentArgs build() {
            // Each call returns a new instance holding its own copy of the current entries.
            ListDiscountsFragmentArgs result = new ListDiscountsFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setGasStation(@NonNull GasStationCompany gasStation) {
                    if (gasStation == null) {
                        throw new IllegalArgumentException("Argument \"gasStation\" is marked as non-null but was passed a null value.");
                    }
            this.arguments.put("gasStation", gasStation);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setBalance(@NonNull String balance) {
                    // Null is refused even though balance has a default. To get "0.0" on the
                    // Bundle side, leave balance unset.
                    if (balance == null) {
                        throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
                    }
            this.arguments.put("balance", balance);
            return this;
        }

        /**
         * Reads the pending value without building an instance.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public GasStationCompany getGasStation() {
            return (GasStationCompany) arguments.get("gasStation");
        }

        /**
         * Null while setBalance has not been called on a Builder that started from a gasStation.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public String getBalance() {
            return (String) arguments.get("balance");
        }
    }
}
