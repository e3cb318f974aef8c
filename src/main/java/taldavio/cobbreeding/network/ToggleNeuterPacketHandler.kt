/*
 * Flips the neutered flag of one Pokémon on the server and replies to the sender with a
 * ToggledNeuterPacket carrying the new value. An id that is not found ends the handling with no
 * change and no reply, and two requests in a row return the flag to where it began.
 */
package taldavio.cobbreeding.network

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.api.net.ServerNetworkPacketHandler
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer
import taldavio.cobbreeding.NeuterProperty
import taldavio.cobbreeding.forge.CobbreedingNeoforgeNetworkManager

object ToggleNeuterPacketHandler : ServerNetworkPacketHandler<ToggleNeuterPacket> {

    override fun handle(packet: ToggleNeuterPacket, server: MinecraftServer, player: ServerPlayer) {
        // Only a Pokémon in the sender's own party can be toggled.
        val pokemon = Cobblemon.storage.getParty(player)[packet.pokemonId] ?: return
        val value = !NeuterProperty.isNeutered(pokemon)

        NeuterProperty.applyToPokemon(pokemon, value)
        CobbreedingNeoforgeNetworkManager.sendPacketToPlayer(player, ToggledNeuterPacket(packet.pokemonId, value))
    }
}
