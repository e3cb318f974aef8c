// Stand-in for NeoForge's PayloadRegistrar: payloads per direction, carried within one process.
package net.neoforged.neoforge.network.registration

import io.netty.buffer.Unpooled
import net.minecraft.network.RegistryFriendlyByteBuf
import net.minecraft.network.protocol.common.custom.CustomPacketPayload
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerPlayer

class PayloadRegistrar {
    class Registration<T : CustomPacketPayload>(
        val write: (T, RegistryFriendlyByteBuf) -> Unit,
        val read: (RegistryFriendlyByteBuf) -> T,
        val handle: (T, ServerPlayer) -> Unit,
    )

    /**
     * Version ignored here; NeoForge compares it with the other side's on connecting.
     */
    fun versioned(version: String) = this
    fun playToServer(id: ResourceLocation, registration: Registration<*>) { toServer[id] = registration }
    fun playToClient(id: ResourceLocation, registration: Registration<*>) { toClient[id] = registration }

    /** One side of a player's connection: sends towards the handlers in [handlers]. */
    class Connection(private val handlers: Map<ResourceLocation, Registration<*>>, private val player: ServerPlayer) {
        @Suppress("UNCHECKED_CAST")
        fun send(payload: CustomPacketPayload) {
            val registration = handlers[payload.type()] as Registration<CustomPacketPayload>?
                ?: throw IllegalArgumentException("Payload ${payload.type()} is not registered for this direction")
            val buf = RegistryFriendlyByteBuf(Unpooled.buffer())
            registration.write(payload, buf)
            // Handled at once on this thread; NeoForge sends it across the network.
            registration.handle(registration.read(buf), player)
        }
    }

    companion object {
        val toServer = HashMap<ResourceLocation, Registration<*>>()
        val toClient = HashMap<ResourceLocation, Registration<*>>()
    }
}
