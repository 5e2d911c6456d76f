/*
 * Gives osmdroid an online tile source of 512-pixel PNG tiles for zoom levels 1 to 18.
 */
package valvatra.mirandakotlin.ui.dashboard.work

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.util.MapTileIndex

class MirandaTileSource(baseUrls: Array<String>) : OnlineTileSourceBase(
    "miranda", 1, 18, 512, ".png", baseUrls, "miranda"
){
    /**
     * Appends zoom/x/y.png to baseUrl with no separator added before the zoom; for example, zoom
     * 12, x 5, y 7 gives baseUrl + 12/5/7.png.
     */
    override fun getTileURLString(pMapTileIndex: Long): String = baseUrl + MapTileIndex.getZoom(pMapTileIndex) + "/" +
             MapTileIndex.getX(pMapTileIndex)  + "/" +MapTileIndex.getY(pMapTileIndex) + ".png"
}
