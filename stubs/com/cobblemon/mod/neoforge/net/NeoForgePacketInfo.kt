// Stand-in for Cobblemon's NeoForge packet registration.
package com.cobblemon.mod.neoforge.net

import com.cobblemon.mod.common.api.net.ClientNetworkPacketHandler
import com.cobblemon.mod.common.api.net.NetworkPacket
import com.cobblemon.mod.common.api.net.PacketRegisterInfo
import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler
import net.minecraft.client.Minecraft
import net.neoforged.neoforge.network.registration.PayloadRegistrar

@Suppress("UNCHECKED_CAST")
class NeoForgePacketInfo<T : NetworkPacket<T>>(private val info: PacketRegisterInfo<T>) {
    fun registerToServer(registrar: PayloadRegistrar) {
        val handler = info.handler as ServerNetworkPacketHandler<T>
        registrar.playToServer(info.id, PayloadRegistrar.Registration(NetworkPacket<T>::encode, info.decoder) { packet, player ->
            handler.handle(packet, player.server, player)
        })
    }

    fun registerToClient(registrar: PayloadRegistrar) {
        val handler = info.handler as ClientNetworkPacketHandler<T>
        registrar.playToClient(info.id, PayloadRegistrar.Registration(NetworkPacket<T>::encode, info.decoder) { packet, _ ->
            handler.handle(packet, Minecraft.getInstance())
        })
    }
}
