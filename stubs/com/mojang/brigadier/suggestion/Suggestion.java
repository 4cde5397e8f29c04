/* Stand-in for Brigadier's suggestion: a text that replaces a range of the typed text. */
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;

public record Suggestion(StringRange range, String text) {
}
