/*
 * Serializable, immutable snapshot of a working shift's status, trip totals, start mileage, start
 * time and finishing flag.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class WorkingShiftModel(val id: String, val status: String, val tripsCount: Long, val tripsAmount: Long,
                             val startMileage: Long, val startedAt: String, val isFinishing: Boolean): Serializable
