/* Stand-in for Minecraft's key event: the GLFW code of the key pressed. */
package net.minecraft.client.input;

public record KeyEvent(int key) {
}
