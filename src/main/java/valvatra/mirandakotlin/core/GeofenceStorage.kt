/*
 * Stores geofences grouped by trip id as one JSON string in Hawk and keeps at most three trip
 * groups. saveGeofence reads the whole list, changes it and writes it all back, while getGeofence
 * only reads. Every property access re-reads and re-parses the stored JSON, so each caller gets
 * newly built objects.
 */
package valvatra.mirandakotlin.core

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk

/**
 * This is the cap on trip groups, so saving a fourth distinct trip evicts the oldest group.
 */
private const val MAX_SIZE = 3

object GeofenceStorage {

    val gson = Gson()

    /**
     * The property has no backing field: setting it writes the whole nested list as JSON under one
     * key, and getting it parses that JSON again.
     */
    private var tripGeofenceList: ArrayList<ArrayList<TripGeofence>>
        set(value) {
            Hawk.put("trip_geofence_list", gson.toJson(value))
        }
        get() {
            val json = Hawk.get<String>("trip_geofence_list", "")
            // When nothing is stored, the empty-string default comes back and yields an empty
            // list.
            if (json.isEmpty()) return arrayListOf()
            val type = object : TypeToken<ArrayList<ArrayList<TripGeofence>>>() {}.type
            return Gson().fromJson(json, type)
        }


    fun saveGeofence(tripGeofence: TripGeofence) {
        val list = tripGeofenceList
        val existList =
            list.firstOrNull { it.isNotEmpty() && it[0].id == tripGeofence.id }
        // Groups match on their first element's id, so a matched group is never empty and this
        // branch means a new trip.
        if (existList.isNullOrEmpty()) {
            list.add(arrayListOf(tripGeofence))
            // For example, with trips A, B and C stored, saving D gives A, B, C, D and then drops
            // A.
            if (list.size > MAX_SIZE) {
                list.removeAt(0)
            }
            tripGeofenceList = list
        } else {
            // The group count stays the same, so there is no eviction, and repeated entries are
            // appended as they are.
            existList.add(tripGeofence)
            val i = list.indexOfFirst { it.isNotEmpty() && it[0].id == tripGeofence.id }
            list[i] = existList
            tripGeofenceList = list
        }
    }

    /**
     * Returns the trip's group, or an empty list when no group matches.
     */
    fun getGeofence(tripId: String): List<TripGeofence> {
        val index = tripGeofenceList.indexOfFirst { it.isNotEmpty() && it[0].id == tripId }
        return if (index >= 0) {
            tripGeofenceList[index]
        } else {
            arrayListOf()
        }
    }
}
