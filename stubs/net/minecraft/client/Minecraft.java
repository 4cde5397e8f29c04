/*
 * Stand-in for the Minecraft client, not the game: one chat screen and the chat HUD, driven by a
 * player's actions read from standard input, one a line (see README.md).
 */
package net.minecraft.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public class Minecraft implements Runnable {

    private final ChatComponent chat = new ChatComponent();

    private final EditBox chatInput = new EditBox();

    private final ChatScreen chatScreen = new ChatScreen(chatInput);

    /** Plays the lines of standard input until it ends, then stops the client. */
    @Override
    public void run() {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                int space = line.indexOf(' ');
                String action = space < 0 ? line : line.substring(0, space);
                String text = space < 0 ? "" : line.substring(space + 1);
                switch (action) {
                    case "chat" -> chat.addMessage(Component.literal(text), null, null, null);
                    case "type" -> chatInput.setValue(text);
                    case "key" -> chatScreen.keyPressed(new KeyEvent(Integer.parseInt(text.trim())));
                    default -> System.err.println("Unknown action: " + line);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ClientLifecycleEvents.CLIENT_STOPPING.fire(this);
    }
}
