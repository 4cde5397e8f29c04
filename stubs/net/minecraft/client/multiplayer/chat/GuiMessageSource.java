/* Stand-in for Minecraft's chat message source type: the stand-in client gives none. */
package net.minecraft.client.multiplayer.chat;

public class GuiMessageSource {
}
