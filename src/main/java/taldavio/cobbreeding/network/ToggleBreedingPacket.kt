package taldavio.cobbreeding.network

import com.cobblemon.mod.common.api.net.NetworkPacket
import com.cobblemon.mod.common.util.cobblemonResource
import net.minecraft.network.RegistryFriendlyByteBuf
import net.minecraft.resources.ResourceLocation

/** A packet sent to the server when turning breeding on or off in a pasture at [pos] (x, y, z). */
class ToggleBreedingPacket(val pos: IntArray, val value: Boolean) : NetworkPacket<ToggleBreedingPacket> {
    override val id: ResourceLocation = ID

    override fun encode(buffer: RegistryFriendlyByteBuf) {
        // decode reads in this order: array, then flag. Change both together.
        buffer.writeVarIntArray(pos)
        buffer.writeBoolean(value)
    }

    companion object {
        /**
         * Under Cobblemon's namespace, not MOD_ID.
         */
        val ID = cobblemonResource("toggle_breeding")

        fun decode(buffer: RegistryFriendlyByteBuf) = ToggleBreedingPacket(buffer.readVarIntArray(), buffer.readBoolean())
    }
}
