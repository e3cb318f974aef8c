/*
 * Tells whether that mod is loaded, asking ModList anew on each read.
 */
package taldavio.cobbreeding.compat

import net.neoforged.fml.ModList

object CobblemonSizeVariations {
    const val MOD_ID = "cobblemonsizevariations"

    val enabled get() = ModList.get().isLoaded(MOD_ID)
}
