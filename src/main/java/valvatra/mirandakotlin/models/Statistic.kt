/*
 * Gson-mapped set of order statistics counters, each an Int that starts at zero.
 */
package valvatra.mirandakotlin.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Has a no-argument constructor, so Gson runs the initializers and any field missing from the JSON
 * stays 0.
 */
class Statistic {
    
    /**
     * Expose keeps each field when Gson is set to handle only exposed fields.
     */
    @SerializedName("number_of_completed")
    @Expose
    public var numberOfCompleted = 0
    
    @SerializedName("amount_of_completed")
    @Expose
    public var amountOfCompleted = 0
    
    @SerializedName("mileage_on_orders")
    @Expose
    public var mileageOnOrders = 0
    
    @SerializedName("commission_for_orders")
    @Expose
    public var commissionForOrders = 0
    
    @SerializedName("amount_of_completed_by_magnet")
    @Expose
    public var amountOfCompletedByMagnet = 0
    
    @SerializedName("number_of_completed_by_magnet")
    @Expose
    public var numberOfCompletedByMagnet = 0
    
    @SerializedName("magnet_bonuses")
    @Expose
    public var magnetBonuses = 0
    
}
