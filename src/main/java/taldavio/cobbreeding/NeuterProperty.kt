package taldavio.cobbreeding

import com.cobblemon.mod.common.pokemon.Pokemon

/** The neutered flag, kept in the Pokémon's persistent data. */
object NeuterProperty {
    private const val KEY = "cobbreeding_neutered"

    fun applyToPokemon(pokemon: Pokemon, value: Boolean) = pokemon.persistentData.putBoolean(KEY, value)

    /**
     * An absent key reads as false, so a Pokémon never toggled is not neutered.
     */
    fun isNeutered(pokemon: Pokemon) = pokemon.persistentData.getBoolean(KEY)
}
