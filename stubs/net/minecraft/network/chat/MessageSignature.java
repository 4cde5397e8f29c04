/* Stand-in for Minecraft's chat message signature: the stand-in client signs nothing. */
package net.minecraft.network.chat;

public class MessageSignature {
}
