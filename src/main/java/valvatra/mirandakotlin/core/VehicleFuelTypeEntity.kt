/*
 * Names two vehicle fuel types, petrol and gas.
 */
package valvatra.mirandakotlin.core

enum class VehicleFuelTypeEntity {

    PETROL,
    GAS

}
