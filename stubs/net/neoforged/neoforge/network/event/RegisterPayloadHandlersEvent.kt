// Stand-in for NeoForge's payload registration event; each one starts the registrations anew.
package net.neoforged.neoforge.network.event

import net.neoforged.bus.api.Event
import net.neoforged.neoforge.network.registration.PayloadRegistrar

class RegisterPayloadHandlersEvent : Event() {
    /**
     * Clears registrations, unlike NeoForge.
     */
    init {
        PayloadRegistrar.toServer.clear()
        PayloadRegistrar.toClient.clear()
    }

    fun registrar(namespace: String) = PayloadRegistrar()
}
