// Stand-in for Minecraft's server player; its connection carries payloads to the client in this process.
package net.minecraft.server.level

import net.minecraft.server.MinecraftServer
import net.neoforged.neoforge.network.registration.PayloadRegistrar
import java.util.UUID

class ServerPlayer(val uuid: UUID, val server: MinecraftServer = MinecraftServer()) {
    val connection = PayloadRegistrar.Connection(PayloadRegistrar.toClient, this)
}
