/*
 * Holds the mod's settings as mutable fields with their defaults, and Cobbreeding's Gson reads and
 * writes an instance by field name. shinyMethod starts as a copy of Defaults.SHINY_METHOD, so
 * changing it leaves the shared default untouched, while inheritedFeatures points at the shared
 * empty list itself.
 */
package taldavio.cobbreeding

class Config {
    var minBreedingTimeInTicks = 8000
    var maxBreedingTimeInTicks = 14000
    var eggHatchMultiplier = 1f
    var mirrorHerbTimeInTicks = 600
    var shinyMethod: MutableMap<String, Float> = Defaults.SHINY_METHOD.toMutableMap()
    var hiddenAbilitiesEnabled = true
    var forcedAbilitiesEnabled = false
    var pastureInventorySize = 5
    var inheritedFeatures: List<String> = Defaults.INHERITED_FEATURES
    var allowHoppersToPullFromPastureBlock = true
    var eggEncryptionEnabled = true
    var dittoAndDittoRandomEgg = false
    var dittoAndDittoAllowLegendary = false
    var dittoAndDittoAllowParadox = false
    var dittoAndDittoAllowUltraBeast = false
    var dittoAndDittoAllowUndiscovered = false
    var cobblemonSizeVariationsCompatEnabled = true

    object Defaults {
        val SHINY_METHOD = mapOf("masuda" to 1f, "crystal" to 1f, "always" to 1f)
        val INHERITED_FEATURES = listOf<String>()
    }
}
