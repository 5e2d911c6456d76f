/*
 * Packs a GeoPoint list into ASCII and back. Coordinates are rounded to 1e-5 degree and stored as
 * deltas from the previous point, and each delta is sign-folded and written in 5-bit chunks.
 */
package valvatra.mirandakotlin

import org.osmdroid.util.GeoPoint

/**
 * Encoded polyline format (precision 1e5), as used by the routing service.
 */
object PolyUtil {

    fun encode(path: List<GeoPoint>): String {
        val result = StringBuilder()
        var lastLat = 0L
        var lastLng = 0L
        for (point in path) {
            // Deltas are taken between rounded values, so rounding error never accumulates; the
            // first point is a delta from 0,0.
            val lat = Math.round(point.latitude * 1e5)
            val lng = Math.round(point.longitude * 1e5)
            encode(lat - lastLat, result)
            encode(lng - lastLng, result)
            lastLat = lat
            lastLng = lng
        }
        return result.toString()
    }

    fun decode(encodedPath: String): List<GeoPoint> {
        val path = ArrayList<GeoPoint>()
        var index = 0
        var lat = 0
        var lng = 0
        // An empty string returns an empty list; a string ending mid-value throws
        // StringIndexOutOfBoundsException.
        while (index < encodedPath.length) {
            var result = 1
            var shift = 0
            var b: Int
            do {
                // Starting result at 1 and subtracting 64 rather than 63 cancels out the
                // continuation bits. For "gE", 'g' gives b = 39, then result = 1 + 39 + (5 shl 5)
                // = 200, and that even value halves to 100.
                b = encodedPath[index++].code - 63 - 1
                result += b shl shift
                shift += 5
            } while (b >= 0x1f)
            lat += if ((result and 1) != 0) (result shr 1).inv() else result shr 1

            result = 1
            shift = 0
            do {
                b = encodedPath[index++].code - 63 - 1
                result += b shl shift
                shift += 5
            } while (b >= 0x1f)
            lng += if ((result and 1) != 0) (result shr 1).inv() else result shr 1

            path.add(GeoPoint(lat * 1e-5, lng * 1e-5))
        }
        return path
    }

    private fun encode(v: Long, result: StringBuilder) {
        // The low bit carries the sign, so -1 becomes 1 and 100 becomes 200. 200 is then written
        // as 'g' (32 or 8, plus 63) followed by 'E' (6 plus 63).
        var value = if (v < 0) (v shl 1).inv() else v shl 1
        while (value >= 0x20) {
            result.append(((0x20L or (value and 0x1f)) + 63).toInt().toChar())
            value = value shr 5
        }
        result.append((value + 63).toInt().toChar())
    }
}
