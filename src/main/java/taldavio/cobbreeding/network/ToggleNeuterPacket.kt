package taldavio.cobbreeding.network

import com.cobblemon.mod.common.api.net.NetworkPacket
import com.cobblemon.mod.common.util.cobblemonResource
import net.minecraft.network.RegistryFriendlyByteBuf
import net.minecraft.resources.ResourceLocation
import java.util.UUID

/** A packet sent to the server when pressing the neuter button on the screen. */
class ToggleNeuterPacket(val pokemonId: UUID) : NetworkPacket<ToggleNeuterPacket> {
    override val id: ResourceLocation = ID

    /**
     * The UUID is the only field; decode reads it back the same way.
     */
    override fun encode(buffer: RegistryFriendlyByteBuf) = buffer.writeUUID(pokemonId)

    companion object {
        // Under Cobblemon's namespace, not MOD_ID.
        val ID = cobblemonResource("toggle_neuter")

        fun decode(buffer: RegistryFriendlyByteBuf) = ToggleNeuterPacket(buffer.readUUID())
    }
}
