package valvatra.mirandakotlin.core.getways.progress
