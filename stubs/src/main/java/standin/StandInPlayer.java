// Stand-in for the one online player of the stand-in host (standin.Host): a Spigot Player with a
// name, an offline-mode UUID, the plot world, the plot it stands on (none on the road), its own
// inventory of 36 slots (empty) and the inventory view it has open.
package standin;

import java.util.UUID;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class StandInPlayer implements Player {

    private final Host host;
    private final String name;
    private final UUID uuid;
    private final World world;
    private final Inventory inventory = new Host.Chest(36, "Inventory");
    String plotId;
    private InventoryView openView;

    StandInPlayer(Host host, String name, UUID uuid, World world) {
        this.host = host;
        this.name = name;
        this.uuid = uuid;
        this.world = world;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public World getWorld() {
        return world;
    }

    public void sendMessage(String message) {
        host.out.println("[to " + name + "] " + message);
    }

    /** Runs a command as this player; unlike a typed one, it fires no PlayerCommandPreprocessEvent. */
    public boolean performCommand(String command) {
        return host.dispatchCommand(this, command);
    }

    public InventoryView openInventory(Inventory inventory) {
        openView = new InventoryView(inventory, this.inventory, ((Host.Chest) inventory).title);
        host.show(openView);
        return openView;
    }

    public void closeInventory() {
        if (openView != null) {
            host.out.println(name + " closes \"" + openView.getTitle() + "\"");
            openView = null;
        }
    }

    public InventoryView getOpenInventory() {
        // Gives null when no view is open in this stub, unlike Spigot, which then returns the
        // player's own inventory view.
        return openView;
    }
}
