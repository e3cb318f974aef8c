package taldavio.cobbreeding.network

import com.cobblemon.mod.common.api.net.NetworkPacket
import com.cobblemon.mod.common.util.cobblemonResource
import net.minecraft.network.RegistryFriendlyByteBuf
import net.minecraft.resources.ResourceLocation
import java.util.UUID

/**
 * A packet send to client when pressing neuter button on the screen.
 *
 * The id is always `cobblemon:toggled_neuter` no matter the parent mod.
 */
class ToggledNeuterPacket(
    val pokemonId: UUID,
    val value: Boolean,
) : NetworkPacket<ToggledNeuterPacket> {
    override val id: ResourceLocation = ID

    /**
     * Write order must match decode: UUID first, then the boolean. Changing one side without the
     * other makes the receiver misread the packet.
     */
    override fun encode(buffer: RegistryFriendlyByteBuf) {
        buffer.writeUUID(pokemonId)
        buffer.writeBoolean(value)
    }

    companion object {
        val ID = cobblemonResource("toggled_neuter")

        /**
         * Reads fields in the same order encode writes them.
         */
        fun decode(buffer: RegistryFriendlyByteBuf): ToggledNeuterPacket = ToggledNeuterPacket(buffer.readUUID(), buffer.readBoolean())
    }
}
