/*
 * Runs the mod end to end in one process over the stubs: every test builds the mod, posts the
 * payload event and wires the client connection to the server handlers as one player, then sends
 * packets or drives the config screen and checks what changed. JUnit makes a new instance per
 * test, so bus, container and player are fresh each time, while the Minecraft instance, the
 * registrar maps, Cobbreeding.config, ModList and the files under config/cobbreeding carry over
 * between tests.
 */
package taldavio.cobbreeding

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
import net.neoforged.fml.ModList
import net.neoforged.neoforge.client.gui.IConfigScreenFactory
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent
import net.neoforged.neoforge.network.registration.PayloadRegistrar
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import taldavio.cobbreeding.compat.CobblemonSizeVariations
import taldavio.cobbreeding.forge.CobbreedingNeoforge
import taldavio.cobbreeding.forge.CobbreedingNeoforgeNetworkManager.sendToServer
import taldavio.cobbreeding.network.ToggleBreedingPacket
import taldavio.cobbreeding.network.ToggleNeuterPacket
import taldavio.cobbreeding.network.ToggledNeuterPacket
import taldavio.cobbreeding.utils.CobbreedingFile
import java.io.File
import java.util.UUID

class CobbreedingTest {
    private val bus = BusBuilder.builder().build()
    private val container = ModContainer()
    private val player = ServerPlayer(UUID.randomUUID())
    private val client = Minecraft.getInstance()

    @BeforeEach
    fun start() {
        // This also reloads config.json, so a value saved by an earlier test comes back.
        CobbreedingNeoforge(bus, container)
        // The event first empties both registrar maps, so registrations from earlier tests do not
        // pile up.
        bus.post(RegisterPayloadHandlersEvent())
        // Set again each time because the neuter test leaves it null.
        client.connection = PayloadRegistrar.Connection(PayloadRegistrar.toServer, player)
        client.player = LocalPlayer()
    }

    @Test
    fun `the mod registers the requests to the server and the reply to the client`() {
        assertEquals(setOf(ToggleBreedingPacket.ID, ToggleNeuterPacket.ID), PayloadRegistrar.toServer.keys)
        assertEquals(setOf(ToggledNeuterPacket.ID), PayloadRegistrar.toClient.keys)
        // ToggledNeuterPacket is registered only toward the client, so this connection has no
        // registration for it.
        assertThrows<IllegalArgumentException> { client.connection!!.send(ToggledNeuterPacket(UUID.randomUUID(), true)) }
    }

    @Test
    fun `the config screen saves its fields and follows its requirements`() {
        val screen = container.getCustomExtension(IConfigScreenFactory::class.java).get().createScreen(container, Screen()) as ClothConfigScreen
        val randomEgg = screen.entry<Boolean>("cobbreeding.config_screen.extra.ditto_ditto.random_egg")
        val legendary = screen.entry<Boolean>("cobbreeding.config_screen.extra.ditto_ditto.allow_legendary")
        // Legendary's editability follows the random-egg entry's unsaved value, so it changes
        // without saving.
        randomEgg.value = false
        assertFalse(legendary.isEditable)
        randomEgg.value = true
        assertTrue(legendary.isEditable)

        screen.entry<Int>("cobbreeding.config_screen.core.timing.min").value = 1234
        screen.save()
        assertTrue(File("config/cobbreeding/config.json").readText().contains("\"minBreedingTimeInTicks\": 1234"))
        // Resetting to defaults first shows that 1234 comes back from the file, not from memory.
        Cobbreeding.config = Config()
        Cobbreeding.loadConfig()
        assertEquals(1234, Cobbreeding.config.minBreedingTimeInTicks)

        val sizeVariations = screen.entry<Boolean>("cobbreeding.config_screen.extra.compat.cobblemonSizeVariations")
        // Displayed only while the size-variations mod id is in ModList.
        assertFalse(sizeVariations.isDisplayed)
        ModList.get().loaded += CobblemonSizeVariations.MOD_ID
        assertTrue(sizeVariations.isDisplayed)
        // ModList is one instance for the whole run, so the added id is removed for later tests.
        ModList.get().loaded.clear()
    }

    @Test
    fun `a neuter request flips the flag on the server and on the client`() {
        val onServer = Pokemon()
        val onClient = Pokemon(onServer.uuid)
        val serverOnly = Pokemon()
        Cobblemon.storage.getParty(player).apply { add(onServer); add(serverOnly) }
        CobblemonClient.storage.getParty().add(onClient)

        sendToServer(ToggleNeuterPacket(onServer.uuid))
        assertTrue(NeuterProperty.isNeutered(onServer) && NeuterProperty.isNeutered(onClient))
        // Each send flips the server flag and the client copy follows, so the second send brings
        // both back to false.
        sendToServer(ToggleNeuterPacket(onServer.uuid))
        assertFalse(NeuterProperty.isNeutered(onServer) || NeuterProperty.isNeutered(onClient))

        // An id in no party ends the server handler early, so there is no reply and no message.
        sendToServer(ToggleNeuterPacket(UUID.randomUUID()))
        assertTrue(client.player!!.messages.isEmpty())
        sendToServer(ToggleNeuterPacket(serverOnly.uuid))
        assertEquals(listOf("cobbreeding.msg.neuter_button.pokemon_not_found"), client.player!!.messages.map { it.string })

        client.connection = null
        sendToServer(ToggleNeuterPacket(onServer.uuid))
        // With no connection the request is not delivered, so the flag stays false from the
        // previous step.
        assertFalse(NeuterProperty.isNeutered(onServer))
    }

    @Test
    fun `breeding requests count the player's activated pastures`() {
        val file = File("config/cobbreeding/pastures/${player.uuid}")
        sendToServer(ToggleBreedingPacket(intArrayOf(1, 2, 3), true))
        sendToServer(ToggleBreedingPacket(intArrayOf(4, 5, 6), true))
        assertEquals(2, CobbreedingFile.getNumberOfActivatedPastures(file))
        sendToServer(ToggleBreedingPacket(intArrayOf(1, 2, 3), false))
        assertEquals(1, CobbreedingFile.getNumberOfActivatedPastures(file))
    }

    @Test
    fun `CobbreedingFile reads uuids, unreadable files and the encryption key`() {
        val file = File("config/cobbreeding/uuids")
        val id = UUID.randomUUID()
        CobbreedingFile.addCompoundTag(file, "a", null, id)
        assertEquals(id, CobbreedingFile.getUuid(file, "a"))
        // Key b was never written, and getUuid gives null for it instead of throwing.
        assertNull(CobbreedingFile.getUuid(file, "b"))

        val unreadable = File("config/cobbreeding/unreadable").apply { writeText("not nbt") }
        // Plain text is not a readable tag file, and the count reports -1 for it.
        assertEquals(-1, CobbreedingFile.getNumberOfActivatedPastures(unreadable))

        // Removing the folder makes the first call create a key rather than reuse an earlier one;
        // the second must give back the same bytes.
        File("config/cobbreeding").deleteRecursively()
        val key = CobbreedingFile.getEncryptionKey().encoded
        assertEquals(16, key.size)
        assertArrayEquals(key, CobbreedingFile.getEncryptionKey().encoded)
    }
}
