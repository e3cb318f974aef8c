/*
 * Registers the mod's three packet types with NeoForge on a versioned "cobbreeding" channel, and
 * sends packets from the server to one player or from the client to the server.
 */
package taldavio.cobbreeding.forge

import com.cobblemon.mod.common.NetworkManager
import com.cobblemon.mod.common.api.net.NetworkPacket
import com.cobblemon.mod.neoforge.net.NeoForgePacketInfo
import taldavio.cobbreeding.Cobbreeding

import net.minecraft.client.Minecraft
import net.minecraft.server.level.ServerPlayer
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent

object CobbreedingNeoforgeNetworkManager : NetworkManager {

    const val PROTOCOL_VERSION = "1.0.0"

    fun registerMessages(event: RegisterPayloadHandlersEvent) {
        // Every payload below is tied to PROTOCOL_VERSION, so the client and server must use the
        // same value.
        val registrar = event.registrar("cobbreeding").versioned(PROTOCOL_VERSION)

        // The breeding and neuter packets go to the server; the neutered packet goes to the
        // client.
        NeoForgePacketInfo(Cobbreeding.BREEDING_PACKET_INFO).registerToServer(registrar)
        NeoForgePacketInfo(Cobbreeding.NEUTER_PACKET_INFO).registerToServer(registrar)
        NeoForgePacketInfo(Cobbreeding.NEUTERED_PACKET_INFO).registerToClient(registrar)
    }

    fun sendPacketToPlayer(player: ServerPlayer, packet: NetworkPacket<*>) {
        player.connection.send(packet)
    }

    override fun sendToServer(packet: NetworkPacket<*>) {
        // When the client has no connection, the packet is dropped without error.
        Minecraft.getInstance().connection?.send(packet)
    }
}
