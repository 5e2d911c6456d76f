/*
 * Turns a failed server response into an exception chosen by the request type it answers and the
 * error code it carries. The outer when selects the request type and the inner one the code, and
 * any pair not listed, including unlisted request types, yields UnknownExeption. The same code can
 * mean different errors: "validation" becomes FinishShiftValidation,
 * DriverRestValidationValidation or OdometerValidation depending on the request.
 */
package valvatra.data.models

import valvatra.data.exeption.DriverRestValidationValidation
import valvatra.data.exeption.FinishShiftDriverRequestExists
import valvatra.data.exeption.FinishShiftValidation
import valvatra.data.exeption.OdometerValidation
import valvatra.data.exeption.SessionAlreadyExists
import valvatra.data.exeption.StartWashingTimeException
import valvatra.data.exeption.UnknownExeption
import valvatra.mirandakotlin.core.MessageResponse
import valvatra.mirandakotlin.core.RequestIdType

/**
 * The exception is returned, not thrown, so the caller decides whether to throw it.
 */
internal val errorResponse: Mapper<MessageResponse, Throwable> = build {
    when (responseType) {
        RequestIdType.WORKING_SHIFT_FINISH -> when (code) {
            "driver_request_already_exists" -> FinishShiftDriverRequestExists()
            "validation" -> FinishShiftValidation()
            else -> UnknownExeption()
        }
        RequestIdType.CREATE_DRIVER_REST_REQUEST -> when (code) {
            "validation" -> DriverRestValidationValidation()
            else -> UnknownExeption()
        }
        RequestIdType.WORKING_SHIFT_START -> when (code) {
            "validation" -> OdometerValidation()
            else -> UnknownExeption()
        }
        RequestIdType.START_VEHICLE_WASHING_REQUEST -> when (code) {
            "access_denied" -> StartWashingTimeException()
            else -> UnknownExeption()
        }
        // Refill validation failures reuse the same OdometerValidation exception as shift start.
        RequestIdType.STORE_VEHICLE_REFILL_REQUEST -> when (code) {
            "validation" -> OdometerValidation()
            else -> UnknownExeption()
        }
        RequestIdType.ERROR -> when (code) {
            "session_already_exists" -> SessionAlreadyExists()
            else -> UnknownExeption()
        }
        else -> UnknownExeption()
    }
}
