// Stand-ins for Cobblemon's packet, packet registration info and packet handlers.
package com.cobblemon.mod.common.api.net

import net.minecraft.client.Minecraft
import net.minecraft.network.RegistryFriendlyByteBuf
import net.minecraft.network.protocol.common.custom.CustomPacketPayload
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer

interface NetworkPacket<T : NetworkPacket<T>> : CustomPacketPayload {
    val id: ResourceLocation
    fun encode(buffer: RegistryFriendlyByteBuf)
    /**
     * Returns the bare id here; in Minecraft type() returns a CustomPacketPayload.Type wrapping
     * it.
     */
    override fun type() = id
}

/** [handler] is a [ClientNetworkPacketHandler] or a [ServerNetworkPacketHandler]. */
class PacketRegisterInfo<T : NetworkPacket<T>>(
    val id: ResourceLocation,
    val decoder: (RegistryFriendlyByteBuf) -> T,
    val handler: Any,
)

fun interface ClientNetworkPacketHandler<T : NetworkPacket<T>> {
    fun handle(packet: T, client: Minecraft)
}

fun interface ServerNetworkPacketHandler<T : NetworkPacket<T>> {
    fun handle(packet: T, server: MinecraftServer, player: ServerPlayer)
}
