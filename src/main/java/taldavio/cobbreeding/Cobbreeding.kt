/*
 * Keeps the mod's live settings in the mutable config field and moves them to and from
 * config/cobbreeding/config.json as pretty-printed JSON through one Gson instance. loadConfig
 * writes the defaults when the file is missing, so afterwards the file exists and config is a
 * fresh parse of it; CobbreedingNeoforge's init calls it before anything else. The three
 * PacketRegisterInfo values pair each packet's id with its decode function and its handler, ready
 * for registration.
 */
package taldavio.cobbreeding

import com.cobblemon.mod.common.api.net.PacketRegisterInfo
import com.google.gson.GsonBuilder
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import taldavio.cobbreeding.network.ToggleBreedingPacket
import taldavio.cobbreeding.network.ToggleBreedingPacketHandler
import taldavio.cobbreeding.network.ToggleNeuterPacket
import taldavio.cobbreeding.network.ToggleNeuterPacketHandler
import taldavio.cobbreeding.network.ToggledNeuterPacket
import taldavio.cobbreeding.network.ToggledNeuterPacketHandler
import java.io.File

object Cobbreeding {
    const val MOD_ID = "cobbreeding"
    val LOGGER: Logger = LoggerFactory.getLogger(MOD_ID)

    var config = Config()

    private val configFile = File("config/$MOD_ID/config.json")
    private val gson = GsonBuilder().setPrettyPrinting().create()

    val BREEDING_PACKET_INFO = PacketRegisterInfo(ToggleBreedingPacket.ID, ToggleBreedingPacket::decode, ToggleBreedingPacketHandler)
    val NEUTER_PACKET_INFO = PacketRegisterInfo(ToggleNeuterPacket.ID, ToggleNeuterPacket::decode, ToggleNeuterPacketHandler)
    val NEUTERED_PACKET_INFO = PacketRegisterInfo(ToggledNeuterPacket.ID, ToggledNeuterPacket::decode, ToggledNeuterPacketHandler)

    /** Replaces [config] with the file's values, writing the defaults first when the file is missing. */
    fun loadConfig() {
        if (!configFile.exists()) {
            config = Config()
            saveConfig()
        }
        config = gson.fromJson(configFile.readText(), Config::class.java)
    }

    fun saveConfig() {
        // mkdirs creates config/cobbreeding before the first write.
        configFile.parentFile.mkdirs()
        configFile.writeText(gson.toJson(config))
    }
}
