/* Stand-in for Minecraft's chat HUD: it shows each message as a line on standard output. */
package net.minecraft.client.gui.components;

import net.minecraft.client.multiplayer.chat.GuiMessageSource;
import net.minecraft.client.multiplayer.chat.GuiMessageTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MessageSignature;

public class ChatComponent {

    /** Shows a chat line that arrived from the server. */
    public void addMessage(Component message, MessageSignature signature, GuiMessageSource source, GuiMessageTag tag) {
        System.out.println("[CHAT] " + message.getString());
    }
}
