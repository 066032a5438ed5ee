// Stand-in for the Spigot API's org.bukkit.event.player.PlayerCommandPreprocessEvent: a command
// line a player typed, with its leading slash, before the server runs it.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Unlike Spigot's, this event can be neither changed nor cancelled.
 */
public class PlayerCommandPreprocessEvent {

    private final Player player;
    private final String message;

    public PlayerCommandPreprocessEvent(Player player, String message) {
        this.player = player;
        this.message = message;
    }

    public Player getPlayer() {
        return player;
    }

    public String getMessage() {
        return message;
    }
}
