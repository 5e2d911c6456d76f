package valvatra.mirandakotlin.ui.custom

/**
 * Zoom bounds 11 to 16 and scale bounds 0.5 to 1. They are visible only inside this file.
 */
private const val minZoomScale = 11f

private const val maxZoomScale = 16f

private const val minScale = 0.5f

private const val maxScale = 1f

private const val carAnimationDuration = 2000L
