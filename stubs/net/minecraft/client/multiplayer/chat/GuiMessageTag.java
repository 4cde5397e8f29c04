/* Stand-in for Minecraft's chat message tag: the stand-in client tags nothing. */
package net.minecraft.client.multiplayer.chat;

public class GuiMessageTag {
}
