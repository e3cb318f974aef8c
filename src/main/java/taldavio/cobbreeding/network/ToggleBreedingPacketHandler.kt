/*
 * Turns breeding on or off for one pasture by editing the sender's pasture file through
 * CobbreedingFile. The coordinates join into the key, so (10, 64, -3) becomes "10,64,-3", which is
 * stored with the position when value is true and removed when false. The folder is created before
 * every edit.
 */
package taldavio.cobbreeding.network

import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer
import taldavio.cobbreeding.utils.CobbreedingFile
import java.io.File

object ToggleBreedingPacketHandler : ServerNetworkPacketHandler<ToggleBreedingPacket> {

    override fun handle(packet: ToggleBreedingPacket, server: MinecraftServer, player: ServerPlayer) {
        // One file per player, one key per activated pasture.
        val file = File("config/cobbreeding/pastures/${player.uuid}")
        val key = packet.pos.joinToString(",")

        file.parentFile.mkdirs()
        if (packet.value) {
            CobbreedingFile.addCompoundTag(file, key, packet.pos, null)
        } else {
            CobbreedingFile.removeCompoundTag(file, key)
        }
    }
}
