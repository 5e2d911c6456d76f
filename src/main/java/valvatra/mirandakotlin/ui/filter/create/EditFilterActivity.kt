package valvatra.mirandakotlin.ui.filter.create

private const val RC_SECTORS = 101
