// Stand-in for PlaceholderAPI: fills each %name% in a text with the value that the stand-in host
// registered for that name, for the given player. A name nobody registered stays as it is.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {

    public static final Map<String, Function<Player, String>> PLACEHOLDERS = new HashMap<String, Function<Player, String>>();
    private static final Pattern PLACEHOLDER = Pattern.compile("%([^%\\s]+)%");

    private PlaceholderAPI() {
    }

    public static String setPlaceholders(Player player, String text) {
        Matcher matcher = PLACEHOLDER.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            Function<Player, String> value = PLACEHOLDERS.get(matcher.group(1));
            matcher.appendReplacement(out, Matcher.quoteReplacement(value == null ? matcher.group() : value.apply(player)));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
