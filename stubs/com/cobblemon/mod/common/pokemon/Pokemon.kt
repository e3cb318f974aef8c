// Stand-ins for Cobblemon's Pokémon (a UUID and persistent data) and a party of them.
package com.cobblemon.mod.common.pokemon

import net.minecraft.nbt.CompoundTag
import java.util.UUID

class Pokemon(val uuid: UUID = UUID.randomUUID()) {
    val persistentData = CompoundTag()
}

class PartyStore {
    private val slots = mutableListOf<Pokemon>()
    fun add(pokemon: Pokemon) = slots.add(pokemon)
    operator fun get(uuid: UUID) = slots.find { it.uuid == uuid }
    fun getPosition(uuid: UUID) = slots.indexOfFirst { it.uuid == uuid }
    fun get(slot: Int) = slots.getOrNull(slot)
}
