/*
 * Applies a neuter toggle sent to the client to a Pokémon in the local party: the packet's UUID is
 * mapped to a party slot, and the Pokémon at that slot gets the new value.
 */
package taldavio.cobbreeding.network

import com.cobblemon.mod.common.api.net.ClientNetworkPacketHandler
import com.cobblemon.mod.common.client.CobblemonClient
import com.cobblemon.mod.common.pokemon.Pokemon
import taldavio.cobbreeding.NeuterProperty
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component

object ToggledNeuterPacketHandler : ClientNetworkPacketHandler<ToggledNeuterPacket> {

    override fun handle(packet: ToggledNeuterPacket, client: Minecraft) {
        val slot = CobblemonClient.storage.getParty().getPosition(packet.pokemonId)
        val pokemon: Pokemon? = CobblemonClient.storage.getParty().get(slot)

        if (pokemon != null) {
            NeuterProperty.applyToPokemon(pokemon, packet.value)
        } else {
            // A Pokémon that can't be found in the party only produces a chat message, and nothing
            // is changed.
            client.player?.sendSystemMessage(Component.translatable("cobbreeding.msg.neuter_button.pokemon_not_found"))
        }
    }
}
