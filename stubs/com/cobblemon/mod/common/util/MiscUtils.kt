// Stand-in for Cobblemon's resource helper.
package com.cobblemon.mod.common.util

import net.minecraft.resources.ResourceLocation

fun cobblemonResource(path: String) = ResourceLocation.fromNamespaceAndPath("cobblemon", path)
