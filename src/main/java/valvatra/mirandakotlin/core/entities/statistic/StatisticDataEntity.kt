/*
 * Wraps one StatisticEntity that Gson reads from the JSON "data" key.
 */
package valvatra.mirandakotlin.core.entities.statistic

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StatisticDataEntity(
    @SerializedName("data")
    val statisticEntity: StatisticEntity
) : Serializable
