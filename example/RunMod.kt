// Example: does NeoForge's part to start the mod, then plays one server player and the client in this process.
package taldavio.cobbreeding.example

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.client.CobblemonClient
import com.cobblemon.mod.common.pokemon.Pokemon
import me.shedaniel.clothconfig2.api.ClothConfigScreen
import net.minecraft.client.LocalPlayer
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.Screen
import net.minecraft.server.level.ServerPlayer
import net.neoforged.bus.api.BusBuilder
import net.neoforged.fml.ModContainer
import net.neoforged.neoforge.client.gui.IConfigScreenFactory
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent
import net.neoforged.neoforge.network.registration.PayloadRegistrar
import taldavio.cobbreeding.NeuterProperty
import taldavio.cobbreeding.forge.CobbreedingNeoforge
import taldavio.cobbreeding.forge.CobbreedingNeoforgeNetworkManager
import taldavio.cobbreeding.network.ToggleBreedingPacket
import taldavio.cobbreeding.network.ToggleNeuterPacket
import taldavio.cobbreeding.utils.CobbreedingFile
import java.io.File
import java.util.UUID

fun main() {
    val bus = BusBuilder.builder().build()
    val container = ModContainer()
    // Constructing the mod loads config.json and adds its payload listener to this bus; nothing is
    // registered until the event below is posted.
    CobbreedingNeoforge(bus, container)
    // The event empties both registrar maps first, then the mod's listener fills them, so the
    // printed keys list only this mod's packets.
    bus.post(RegisterPayloadHandlersEvent())
    println("Payloads registered to the server: ${PayloadRegistrar.toServer.keys}")
    println("Payloads registered to the client: ${PayloadRegistrar.toClient.keys}")

    // get() succeeds only because the mod's constructor registered the factory on this same
    // container.
    val factory = container.getCustomExtension(IConfigScreenFactory::class.java).get()
    val screen = factory.createScreen(container, Screen()) as ClothConfigScreen
    screen.entry<Int>("cobbreeding.config_screen.core.pasture_inventory_size").value = 9
    // Saving runs each entry's save consumer, then the screen's saving runnable.
    screen.save()
    println("Config screen: pasture inventory size set to 9 and saved. config/cobbreeding/config.json now holds:")
    println(File("config/cobbreeding/config.json").readText())

    // A random UUID gives this run a new, empty pasture file, so earlier runs do not change the
    // count below.
    val player = ServerPlayer(UUID.randomUUID())
    val client = Minecraft.getInstance()
    // Payloads sent through this connection are encoded, decoded and handled at once by the
    // server-side registrations, acting as this player.
    client.connection = PayloadRegistrar.Connection(PayloadRegistrar.toServer, player)
    client.player = LocalPlayer()
    val serverPokemon = Pokemon()
    // Same UUID as the server copy but separate persistent data, so the two flags printed below
    // are stored apart.
    val clientPokemon = Pokemon(serverPokemon.uuid)
    Cobblemon.storage.getParty(player).add(serverPokemon)
    CobblemonClient.storage.getParty().add(clientPokemon)
    CobbreedingNeoforgeNetworkManager.sendToServer(ToggleNeuterPacket(serverPokemon.uuid))
    println("Neuter request sent. Neutered on the server: ${NeuterProperty.isNeutered(serverPokemon)}; on the client: ${NeuterProperty.isNeutered(clientPokemon)}")

    // The two positions give different keys, so both stay active in this player's file.
    CobbreedingNeoforgeNetworkManager.sendToServer(ToggleBreedingPacket(intArrayOf(10, 64, -3), true))
    CobbreedingNeoforgeNetworkManager.sendToServer(ToggleBreedingPacket(intArrayOf(20, 64, 5), true))
    val pastures = CobbreedingFile.getNumberOfActivatedPastures(File("config/cobbreeding/pastures/${player.uuid}"))
    println("Breeding turned on in two pastures. Activated pastures for this player: $pastures")
}
