package valvatra.mirandakotlin.ui.custom

import com.google.android.gms.maps.SupportMapFragment

/**
 * The map fragment declared in fragment_custom_google_map.
 */
class WorkaroundMapFragment : SupportMapFragment()
