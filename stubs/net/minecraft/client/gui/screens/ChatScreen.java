/*
 * Stand-in for Minecraft's chat screen: its text field, its suggestion dropdown, and Enter,
 * which sends the message. All the mod's behaviour comes from the mixins applied to it.
 */
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.CommandSuggestions;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.KeyEvent;

public class ChatScreen {

    protected EditBox input;

    private CommandSuggestions commandSuggestions = new CommandSuggestions();

    public ChatScreen(EditBox input) {
        this.input = input;
        input.setResponder(this::onEdited);
    }

    /** Called with the new text after each edit of the text field. */
    private void onEdited(String value) {
    }

    /** Enter and keypad Enter send the typed message: it is printed and the field cleared. */
    public boolean keyPressed(KeyEvent event) {
        if (event.key() != 257 && event.key() != 335) return false;
        System.out.println("[SENT] " + input.getValue());
        input.setValue("");
        return true;
    }
}
