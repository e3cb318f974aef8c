/*
 * Starts the mod when NeoForge constructs it: it loads the config, then hooks packet registration
 * and a config screen factory that builds a new ConfigGui screen, returning to the given parent,
 * each time it is asked.
 */
package taldavio.cobbreeding.forge

import net.neoforged.bus.api.IEventBus
import net.neoforged.fml.ModContainer
import net.neoforged.fml.common.Mod
import net.neoforged.neoforge.client.gui.IConfigScreenFactory
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent
import taldavio.cobbreeding.Cobbreeding
import taldavio.cobbreeding.gui.ConfigGui

@Mod(Cobbreeding.MOD_ID)
class CobbreedingNeoforge(modBus: IEventBus, container: ModContainer) {
    init {
        Cobbreeding.loadConfig()
        // Nothing is registered until that event is posted after construction.
        modBus.addListener(RegisterPayloadHandlersEvent::class.java, CobbreedingNeoforgeNetworkManager::registerMessages)
        container.registerExtensionPoint(IConfigScreenFactory::class.java, IConfigScreenFactory { _, parent ->
            ConfigGui.create().setParentScreen(parent).build()
        })
    }
}
