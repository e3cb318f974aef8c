// Stand-in for Cobblemon's client: the player's own party.
package com.cobblemon.mod.common.client

import com.cobblemon.mod.common.pokemon.PartyStore

object CobblemonClient {
    val storage = ClientStorage()
}

class ClientStorage {
    private val party = PartyStore()
    fun getParty() = party
}
