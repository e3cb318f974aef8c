// Stand-in for Minecraft's custom payload: known by its id.
package net.minecraft.network.protocol.common.custom

import net.minecraft.resources.ResourceLocation

interface CustomPacketPayload {
    /**
     * Gives the id; Minecraft gives a Type.
     */
    fun type(): ResourceLocation
}
