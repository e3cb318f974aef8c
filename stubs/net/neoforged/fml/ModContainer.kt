// Stand-ins for NeoForge's ModContainer (extension points) and ModList (loaded mod ids).
package net.neoforged.fml

import java.util.Optional

class ModContainer {
    private val extensions = HashMap<Class<*>, Any>()
    fun <T : Any> registerExtensionPoint(type: Class<T>, extension: T) { extensions[type] = extension }
    fun <T : Any> getCustomExtension(type: Class<T>): Optional<T> = Optional.ofNullable(extensions[type]).map(type::cast)
}

class ModList {
    /**
     * Editable here; NeoForge fills its list from discovered mod files.
     */
    val loaded = mutableSetOf<String>()
    fun isLoaded(modId: String) = modId in loaded

    companion object {
        private val instance = ModList()
        @JvmStatic
        fun get() = instance
    }
}
