/*
 * osmdroid tile source that reads 512-pixel PNG tiles for zoom levels 1 to 18 from the base URLs
 * in ss.
 */
package valvatra.mirandakotlin.ui.dashboard

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.util.MapTileIndex

/**
 * Источник тайлов Миранды для OSMDroid карты
 */
internal class MirandaTileSource(ss: Array<String>)
    : OnlineTileSourceBase("miranda",
        1,
        18,
        512,
        ".png",
        ss,
        "miranda") {

    /**
     * Joins the base URL, zoom, x and y with slashes and appends .png. For example, zoom 12, x 5
     * and y 7 give base + "12/5/7.png". No slash is added after the base URL, so each entry in ss
     * must end with one.
     */
    override fun getTileURLString(pMapTileIndex: Long): String {
        return baseUrl + MapTileIndex.getZoom(pMapTileIndex) + "/" + MapTileIndex.getX(
                pMapTileIndex) + "/" + MapTileIndex.getY(pMapTileIndex) + mImageFilenameEnding
    }

}
