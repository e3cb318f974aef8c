// Stand-in for Minecraft's client and its player; the connection carries payloads to the server in this process.
package net.minecraft.client

import net.minecraft.network.chat.Component
import net.neoforged.neoforge.network.registration.PayloadRegistrar

class Minecraft private constructor() {
    var connection: PayloadRegistrar.Connection? = null
    var player: LocalPlayer? = null

    companion object {
        private val instance = Minecraft()
        @JvmStatic
        fun getInstance() = instance
    }
}

class LocalPlayer {
    val messages = mutableListOf<Component>()
    /**
     * Recorded here; the game displays it.
     */
    fun sendSystemMessage(message: Component) { messages += message }
}
