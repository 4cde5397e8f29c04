/* Stand-in for Brigadier's list of suggestions for one range of the typed text. */
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;

import java.util.List;

public record Suggestions(StringRange range, List<Suggestion> list) {

    public boolean isEmpty() {
        return list.isEmpty();
    }
}
