// Stand-ins for Cobblemon's network manager and its server-side party storage.
package com.cobblemon.mod.common

import com.cobblemon.mod.common.api.net.NetworkPacket
import com.cobblemon.mod.common.pokemon.PartyStore
import net.minecraft.server.level.ServerPlayer
import java.util.UUID

interface NetworkManager {
    fun sendToServer(packet: NetworkPacket<*>)
}

object Cobblemon {
    val storage = PokemonStoreManager()
}

class PokemonStoreManager {
    private val parties = HashMap<UUID, PartyStore>()
    /**
     * Parties live only in memory, unlike Cobblemon's, which persist.
     */
    fun getParty(player: ServerPlayer) = parties.getOrPut(player.uuid) { PartyStore() }
}
