/*
 * Carries the three required arguments of the barcode screen: a number string, a balance string
 * and a GasStationCompany. They are stored in one untyped HashMap under the keys "number",
 * "balance" and "gasStation". Instances come from a Bundle or SavedStateHandle through fromBundle
 * and fromSavedStateHandle, or from the nested Builder, and go back out under the same keys
 * through toBundle and toSavedStateHandle. Both readers reject a missing or null value with
 * IllegalArgumentException, so every instance they return holds all three keys. Once a factory or
 * build() returns an instance, nothing writes to its map again, so getters, equals and hashCode
 * always see the same content.
 */
package valvatra.mirandakotlin.ui.discounts.discountbarcode;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import valvatra.data.models.utax.GasStationCompany;

public class DiscountBarcodeFragmentArgs implements NavArgs {
    /**
     * Backing store for every argument, keyed by the same names used in Bundle and
     * SavedStateHandle. It is a raw map, so each getter casts the value back to its declared type.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Empty instance, filled only inside fromBundle and fromSavedStateHandle before it is
     * returned.
     */
    @SuppressWarnings("unchecked")
    private DiscountBarcodeFragmentArgs() {
    }

    /**
     * Copies the Builder's map, so later setter calls on that Builder do not reach an instance
     * already built.
     */
    @SuppressWarnings("unchecked")
    private DiscountBarcodeFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Reads the arguments in the order number, balance, gasStation and throws at the first one
     * that is absent or null. For example, a Bundle holding only "number" fails with the "balance"
     * message and never looks at gasStation. None of the three has a default.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static DiscountBarcodeFragmentArgs fromBundle(@NonNull Bundle bundle) {
        DiscountBarcodeFragmentArgs __result = new DiscountBarcodeFragmentArgs();
        // Set before any read so the Bundle can resolve application classes such as
        // GasStationCompany when it unpacks its stored values.
        bundle.setClassLoader(DiscountBarcodeFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("number")) {
            String number;
            number = bundle.getString("number");
            if (number == null) {
                throw new IllegalArgumentException("Argument \"number\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("number", number);
        } else {
            throw new IllegalArgumentException("Required argument \"number\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("balance")) {
            String balance;
            balance = bundle.getString("balance");
            if (balance == null) {
                throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("balance", balance);
        } else {
            throw new IllegalArgumentException("Required argument \"balance\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("gasStation")) {
            GasStationCompany gasStation;
            // Checks the declared type, not the stored value. A GasStationCompany that is neither
            // Parcelable nor Serializable cannot travel in a Bundle, so this path throws
            // UnsupportedOperationException even when the key is present.
            if (Parcelable.class.isAssignableFrom(GasStationCompany.class) || Serializable.class.isAssignableFrom(GasStationCompany.class)) {
                // bundle.get returns whatever object was stored under the key. A value of another
                // type fails here with ClassCastException, before the null check below.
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
        return __result;
    }

    /**
     * Same order, messages and lack of defaults as fromBundle. Values come through the generic
     * SavedStateHandle.get, so this path has no class loader step and no type-support check.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static DiscountBarcodeFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        DiscountBarcodeFragmentArgs __result = new DiscountBarcodeFragmentArgs();
        if (savedStateHandle.contains("number")) {
            String number;
            number = savedStateHandle.get("number");
            if (number == null) {
                throw new IllegalArgumentException("Argument \"number\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("number", number);
        } else {
            throw new IllegalArgumentException("Required argument \"number\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("balance")) {
            String balance;
            balance = savedStateHandle.get("balance");
            if (balance == null) {
                throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("balance", balance);
        } else {
            throw new IllegalArgumentException("Required argument \"balance\" is missing and does not have an android:defaultValue");
        }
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
        return __result;
    }

    /**
     * Every way of building an instance puts a non-null value under each of the three keys, so
     * these casts return the stored values and not null.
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
     * Writes each present key back under its own name, so fromBundle can read the result. The two
     * strings go in through putString.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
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
            // Parcelable takes precedence over Serializable when GasStationCompany is both.
            // Class.cast passes null through unchanged, so a null value would be stored through
            // putParcelable. A type that is neither Parcelable nor Serializable throws.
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
     * Same key layout and type dispatch as toBundle, but into a new SavedStateHandle that
     * fromSavedStateHandle can read back.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("number")) {
            String number = (String) arguments.get("number");
            __result.set("number", number);
        }
        if (arguments.containsKey("balance")) {
            String balance = (String) arguments.get("balance");
            __result.set("balance", balance);
        }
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
        return __result;
    }

    /**
     * For each argument, in declaration order, compares whether the key is present and then the
     * value. Exact class equality is required, so an instance of a subclass is never equal to one
     * of this class.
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
        DiscountBarcodeFragmentArgs that = (DiscountBarcodeFragmentArgs) object;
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
        return true;
    }

    /**
     * Folds the three values together with a multiplier of 31, starting from 1, with null counted
     * as 0. With hashes n, b and g the result is ((31 + n) * 31 + b) * 31 + g, and int overflow
     * wraps. It reads the same fields as equals, so equal instances hash alike.
     */
    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getNumber() != null ? getNumber().hashCode() : 0);
        result = 31 * result + (getBalance() != null ? getBalance().hashCode() : 0);
        result = 31 * result + (getGasStation() != null ? getGasStation().hashCode() : 0);
        return result;
    }

    /**
     * Uses each value's own toString, so how gasStation appears depends on GasStationCompany.
     */
    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "DiscountBarcodeFragmentArgs{"
                + "number=" + getNumber()
                + ", balance=" + getBalance()
                + ", gasStation=" + getGasStation()
                + "}";
    }

    /**
     * Mutable way to assemble the same map. The first constructor requires all three values up
     * front. The second starts from an existing instance so that only selected fields change.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull String number, @NonNull String balance,
                       @NonNull GasStationCompany gasStation) {
                    // Each value is checked and stored before the next one is checked. A null
                    // balance therefore throws after number was already put, and the Builder is
                    // never returned in that case.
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

        @SuppressWarnings("unchecked")
        public Builder(@NonNull DiscountBarcodeFragmentArgs original) {
            // Copies the original's map instead of sharing it, so setters on this Builder leave
            // the original instance unchanged.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public DiscountBarcodeFragmentArgs build() {
            // Each call creates a new instance with its own copy, so one Builder can produce
            // several independent argument sets.
            DiscountBarcodeFragmentArgs result = new DiscountBarcodeFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setNumber(@NonNull String number) {
                    // Null is rejected at runtime as well, because @NonNull is only an annotation.
                    // The setter returns this so calls can chain.
                    if (number == null) {
                        throw new IllegalArgumentException("Argument \"number\" is marked as non-null but was passed a null value.");
                    }
            this.arguments.put("number", number);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setBalance(@NonNull String balance) {
                    // Same runtime null check and chaining as setNumber.
                    if (balance == null) {
                        throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
                    }
            this.arguments.put("balance", balance);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setGasStation(@NonNull GasStationCompany gasStation) {
                    // Same runtime null check and chaining as setNumber.
                    if (gasStation == null) {
                        throw new IllegalArgumentException("Argument \"gasStation\" is marked as non-null but was passed a null value.");
                    }
            this.arguments.put("gasStation", gasStation);
            return this;
        }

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
    }
}
