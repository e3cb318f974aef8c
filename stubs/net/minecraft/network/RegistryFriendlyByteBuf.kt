// Stand-in for Minecraft's RegistryFriendlyByteBuf over a Netty ByteBuf.
package net.minecraft.network

import io.netty.buffer.ByteBuf
import java.util.UUID

class RegistryFriendlyByteBuf(private val buf: ByteBuf) {
    fun writeUUID(value: UUID) { buf.writeLong(value.mostSignificantBits).writeLong(value.leastSignificantBits) }
    fun readUUID() = UUID(buf.readLong(), buf.readLong())
    fun writeBoolean(value: Boolean) { buf.writeBoolean(value) }
    fun readBoolean() = buf.readBoolean()
    /**
     * Plain ints here; Minecraft writes length and elements as VarInts.
     */
    fun writeVarIntArray(value: IntArray) { buf.writeInt(value.size); value.forEach { buf.writeInt(it) } }
    fun readVarIntArray() = IntArray(buf.readInt()) { buf.readInt() }
}
