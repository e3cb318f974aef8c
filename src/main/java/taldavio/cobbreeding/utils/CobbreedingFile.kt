/*
 * Reads and writes single keys in an NBT compound stored in a file, and creates or loads an AES
 * key kept as Base64 text. Each NBT method reads the whole file if it exists and otherwise starts
 * from an empty compound. Methods that change data then write the entire compound back, so every
 * change rewrites the file. I/O failures are logged rather than thrown.
 */
package taldavio.cobbreeding.utils

import taldavio.cobbreeding.Cobbreeding
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.NbtIo
import java.io.File
import java.io.IOException
import java.util.Base64
import java.util.UUID
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object CobbreedingFile {
    private fun logIOError(path: String, read: Boolean) {
        Cobbreeding.LOGGER.error("Couldn't ${if (read) "read" else "write"} in file $path")
    }

    @JvmStatic
    fun addCompoundTag(file: File, key: String, posValue: IntArray?, uuidValue: UUID?) {
        var nbt = CompoundTag()

        try {
            if (file.exists()) {
                nbt = NbtIo.read(file.toPath())!!
            }

            // Both values can be written under the same key, and when both are given, the UUID put
            // second replaces the int array.
            if (posValue != null && !posValue.isEmpty()) {
                nbt.putIntArray(key, posValue)
            }

            if (uuidValue != null) {
                nbt.putUUID(key, uuidValue)
            }

            NbtIo.write(nbt, file.toPath())
        } catch (e: IOException) {
            logIOError(file.path, false)
        }
    }

    @JvmStatic
    fun removeCompoundTag(file: File, key: String) {
        var nbt = CompoundTag()

        try {
            if (file.exists()) {
                nbt = NbtIo.read(file.toPath())!!
            }

            nbt.remove(key)

            NbtIo.write(nbt, file.toPath())
        } catch (e: IOException) {
            logIOError(file.path, false)
        }
    }

    @JvmStatic
    fun getUuid(file: File, key: String): UUID? {
        var nbt = CompoundTag()
        var uuid: UUID? = null

        try {
            if (file.exists()) {
                nbt = NbtIo.read(file.toPath())!!
            }

            // A NullPointerException raised here or by the !! read is swallowed, so null is
            // returned.
            uuid = nbt.getUUID(key)
        } catch (e: IOException) {
            logIOError(file.path, true)
        } catch (_: NullPointerException) {}

        return uuid
    }

    @JvmStatic
    fun getNumberOfActivatedPastures(file: File): Int {
        var nbt = CompoundTag()

        try {
            if (file.exists()) {
                nbt = NbtIo.read(file.toPath())!!
            }

            // The result is the number of top-level keys in the compound; -1 means a read error
            // and 0 a null read.
            return nbt.size()
        } catch (e: IOException) {
            logIOError(file.path, true)
            return -1
        } catch (_: NullPointerException) {
            return 0
        }
    }

    @JvmStatic
    fun generateAESKey(encryptionFile: File, keySize: Int = 128) {
        try {
            val keyGenerator = KeyGenerator.getInstance("AES")
            keyGenerator.init(keySize)
            val secretKey = keyGenerator.generateKey()
            val base64key = Base64.getEncoder().encodeToString(secretKey.encoded)

            encryptionFile.parentFile?.mkdirs()
            encryptionFile.writeText(base64key)
        } catch (_: IOException) {
            Cobbreeding.LOGGER.error("Couldn't create encryption key.")
        }
    }

    @JvmStatic
    fun getEncryptionKey(): SecretKey {
        // The path is relative to the working directory, and the key file is created on first use
        // with the default 128-bit size.
        val encryptionFile = File("config/cobbreeding/encryption")

        if (!encryptionFile.exists()) {
            generateAESKey(encryptionFile)
        }

        // If generation failed and the file was never written, readText throws here.
        val decodedKey: ByteArray = Base64.getDecoder().decode(encryptionFile.readText())

        return SecretKeySpec(decodedKey, 0, decodedKey.size, "AES")
    }
}
