// Stand-in for Minecraft's chat Component: a translation key, shown as that key.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static Component translatable(String key) {
        return () -> key;
    }
}
