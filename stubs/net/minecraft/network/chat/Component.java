/* Stand-in for Minecraft's chat text component: plain text only, no styles. */
package net.minecraft.network.chat;

public interface Component {

    /** The component's text, as shown. */
    String getString();

    /** A component holding this text. */
    static Component literal(String text) {
        return () -> text;
    }
}
