// Stand-in for Minecraft's NBT compound and NbtIo: named values, persisted with Java serialization.
package net.minecraft.nbt

import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID

class CompoundTag(internal val values: HashMap<String, Any> = HashMap()) {
    fun putIntArray(key: String, value: IntArray) { values[key] = value }
    fun putUUID(key: String, value: UUID) { values[key] = value }
    // An absent key throws NullPointerException, as in the game.
    fun getUUID(key: String) = (values[key] ?: throw NullPointerException(key)) as UUID
    fun putBoolean(key: String, value: Boolean) { values[key] = value }
    fun getBoolean(key: String) = values[key] == true
    fun remove(key: String) { values.remove(key) }
    fun size() = values.size
}

object NbtIo {
    @Suppress("UNCHECKED_CAST")
    fun read(path: Path): CompoundTag? = if (!Files.exists(path)) null else
        ObjectInputStream(Files.newInputStream(path)).use { CompoundTag(it.readObject() as HashMap<String, Any>) }

    fun write(tag: CompoundTag, path: Path) = ObjectOutputStream(Files.newOutputStream(path)).use { it.writeObject(tag.values) }
}
