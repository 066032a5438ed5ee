// Stand-in server for trying PlotMenu without Minecraft: it loads a plugin as Spigot does (its
// plugin.yml, main class, data folder plugins/<name>/, onEnable), passes events to the plugin's
// handlers, runs commands, and prints what the player and the console would see. It also stands
// in for the other plugins PlotMenu needs: an economy (Vault, and EssentialsX's eco command), one
// plot world (PlotSquared, and its "p X;Y setowner NAME" command) and PlaceholderAPI's
// placeholders for both. Other plot commands are only printed.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import com.plotsquared.core.PlotSquared;
import com.plotsquared.core.plot.Plot;
import com.plotsquared.core.plot.PlotArea;

import me.clip.placeholderapi.PlaceholderAPI;

public class Host implements Server, PluginManager {

    /** The stand-in plugins, each enabled unless the start leaves it out. */
    public static final List<String> STAND_INS = Arrays.asList("PlaceholderAPI", "Essentials", "Vault", "PlotSquared");

    final PrintStream out;
    private final File serverFolder;
    private final Set<String> enabled = new HashSet<String>();
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final List<Handler> handlers = new ArrayList<Handler>();
    private final Map<String, Long> balances = new HashMap<String, Long>();
    private final Map<UUID, String> names = new HashMap<UUID, String>();
    private final PlotArea plotWorld = new PlotArea("plotworld");
    private final ConsoleCommandSender console = new Console();
    public final StandInPlayer player;

    public Host(File serverFolder, PrintStream out, String playerName, Collection<String> leftOut) {
        this.serverFolder = serverFolder;
        this.out = out;
        for (String name : STAND_INS) {
            if (!leftOut.contains(name)) {
                enabled.add(name);
            }
        }
        Bukkit.setServer(this);
        new PlotSquared(plotWorld);
        player = new StandInPlayer(this, playerName, uuid(playerName), plotWorld::getWorldName);
        PlaceholderAPI.PLACEHOLDERS.clear();
        if (enabled.contains("PlaceholderAPI") && enabled.contains("Vault")) {
            PlaceholderAPI.PLACEHOLDERS.put("vault_eco_balance_fixed", p -> String.valueOf(balance(p.getName())));
        }
        if (enabled.contains("PlaceholderAPI") && enabled.contains("PlotSquared")) {
            PlaceholderAPI.PLACEHOLDERS.put("plotsquared_currentplot_xy", p -> {
                Plot plot = currentPlot(p);
                return plot == null ? "" : plot.getId();
            });
            PlaceholderAPI.PLACEHOLDERS.put("plotsquared_currentplot_owner", p -> {
                Plot plot = currentPlot(p);
                return plot == null || plot.getOwner() == null ? "" : names.get(plot.getOwner());
            });
        }
        out.println("[Server] " + playerName + " joined the game, standing on the road");
    }

    /** Loads the plugin whose plugin.yml the class loader holds, and enables it. */
    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalArgumentException("no plugin.yml found");
            }
            description = new Yaml().load(in);
        }
        String name = String.valueOf(description.get("name"));
        Map<String, PluginCommand> declared = new HashMap<String, PluginCommand>();
        if (description.get("commands") instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) description.get("commands")).entrySet()) {
                Object usage = entry.getValue() instanceof Map ? ((Map<?, ?>) entry.getValue()).get("usage") : null;
                String label = entry.getKey().toString().toLowerCase();
                // Aliases and permission entries under a command are not read, so only the
                // declared label dispatches, while Spigot also registers each alias.
                declared.put(label, new PluginCommand(label, usage == null ? null : usage.toString()));
            }
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main")), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(new File(serverFolder, "plugins"), name), declared);
        commands.putAll(declared);
        out.println("[Server] Enabling " + name + " v" + description.get("version"));
        // onLoad is never called and depend entries are not checked, although Spigot does both
        // before onEnable; an exception from onEnable escapes load here instead of being logged
        // with the plugin left disabled.
        plugin.onEnable();
        // The name counts as enabled only once onEnable returns, so isPluginEnabled for the
        // plugin's own name is false during onEnable, unlike Spigot, which marks a plugin enabled
        // before calling it.
        enabled.add(name);
        return plugin;
    }

    /** One line of input: "/..." typed by the player, "click N", "goto X;Y", "goto street", or a console command. */
    public void handle(String line) {
        line = line.trim();
        if (line.isEmpty()) {
            return;
        }
        if (line.startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
            callEvent(event);
            // A handler that cancels the event does not stop the command here, unlike Spigot,
            // where a cancelled PlayerCommandPreprocessEvent is never dispatched.
            dispatchCommand(player, event.getMessage().substring(1));
        } else if (line.startsWith("click ")) {
            try {
                click(Integer.parseInt(line.substring(6).trim()));
            } catch (NumberFormatException e) {
                out.println("click takes a slot number");
            }
        } else if (line.startsWith("goto ")) {
            String where = line.substring(5).trim();
            Plot plot = Plot.fromString(plotWorld, where);
            if (where.equalsIgnoreCase("street")) {
                player.plotId = null;
                out.println(player.getName() + " stands on the road");
            } else if (plot != null) {
                player.plotId = plot.getId();
                out.println(player.getName() + " stands on plot " + plot.getId());
            } else {
                out.println("goto takes X;Y or street");
            }
        } else {
            dispatchCommand(console, line);
        }
    }

    private void click(int slot) {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            out.println(player.getName() + " has no inventory open");
            return;
        }
        out.println(player.getName() + " clicks slot " + slot + " of \"" + view.getTitle() + "\"");
        InventoryClickEvent event = new InventoryClickEvent(view, player, slot);
        callEvent(event);
        if (!event.isCancelled() && event.getCurrentItem() != null) {
            view.getTopInventory().setItem(slot, null);
            out.println(player.getName() + " takes " + describe(event.getCurrentItem()));
        }
    }

    void show(InventoryView view) {
        Inventory top = view.getTopInventory();
        out.println(player.getName() + " opens \"" + view.getTitle() + "\" (" + top.getSize() + " slots)");
        // A run of slots holding the same item is printed as one line, "0-10: ...".
        for (int first = 0, slot = 0; slot < top.getSize(); slot++) {
            String item = top.getItem(slot) == null ? null : describe(top.getItem(slot));
            String next = slot + 1 < top.getSize() && top.getItem(slot + 1) != null ? describe(top.getItem(slot + 1)) : null;
            if (item != null && !item.equals(next)) {
                out.println("  " + (first == slot ? "" : first + "-") + slot + ": " + item);
            }
            if (item == null || !item.equals(next)) {
                first = slot + 1;
            }
        }
    }

    private static String describe(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        return item.getType() + " \"" + meta.getDisplayName() + "\"" + (meta.getLore() == null ? "" : " " + meta.getLore());
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        out.println(sender.getName() + " ran " + commandLine);
        String[] words = commandLine.trim().split("\\s+");
        String label = words[0].toLowerCase();
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (commands.containsKey(label)) {
            try {
                return commands.get(label).execute(sender, label, args);
            } catch (RuntimeException e) {
                out.println("[Server] Unhandled exception executing " + commandLine + ": " + e);
                sender.sendMessage("An internal error occurred while attempting to perform this command");
                return false;
            }
        }
        // Only set and take are handled, while EssentialsX's eco also takes give and reset.
        if (label.equals("eco") && enabled.contains("Essentials")) {
            return eco(sender, args);
        }
        if (label.equals("p") && enabled.contains("PlotSquared")) {
            return plot(sender, args);
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    /** eco set|take NAME AMOUNT: sets or lowers a balance, which never goes below nothing. */
    private boolean eco(CommandSender sender, String[] args) {
        long amount = -1;
        try {
            amount = args.length == 3 ? Long.parseLong(args[2]) : -1;
        } catch (NumberFormatException e) {
            // the usage text below answers it
        }
        boolean take = args.length == 3 && args[0].equalsIgnoreCase("take");
        if (amount < 0 || !(take || args[0].equalsIgnoreCase("set"))) {
            sender.sendMessage("Usage: /eco <set|take> <player> <amount>");
            return true;
        }
        long balance = balance(args[1]);
        if (take && amount > balance) {
            sender.sendMessage(args[1] + " has only " + balance);
            return true;
        }
        balances.put(args[1].toLowerCase(), take ? balance - amount : amount);
        sender.sendMessage("Balance of " + args[1] + ": " + balance(args[1]));
        return true;
    }

    /** p X;Y setowner NAME gives the plot to NAME; every other plot command is only printed. */
    private boolean plot(CommandSender sender, String[] args) {
        if (args.length == 3 && args[1].equalsIgnoreCase("setowner")) {
            Plot plot = Plot.fromString(plotWorld, args[0]);
            if (plot == null) {
                sender.sendMessage("No plot has the id " + args[0]);
            } else {
                plot.setOwner(uuid(args[2]));
                sender.sendMessage("Plot " + plot.getId() + " now belongs to " + args[2]);
            }
        }
        return true;
    }

    private long balance(String name) {
        Long balance = balances.get(name.toLowerCase());
        return balance == null ? 0 : balance;
    }

    private Plot currentPlot(Player p) {
        String id = ((StandInPlayer) p).plotId;
        return id == null ? null : Plot.fromString(plotWorld, id);
    }

    /** The UUID an offline-mode server gives a name. */
    private UUID uuid(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        names.put(uuid, name);
        return uuid;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned and the ignoreCancelled setting is not kept, whereas
        // Spigot also finds private handlers declared on the class and skips cancelled events for
        // handlers that ask it to.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterTypes().length == 1) {
                handlers.add(new Handler(listener, method, annotation.priority(), plugin));
            }
        }
        // A stable sort: by priority, then in the order of registration.
        handlers.sort(Comparator.comparing((Handler handler) -> handler.priority));
    }

    /** Passes the event to every handler whose parameter type fits it; one that throws is reported. */
    public void callEvent(Object event) {
        for (Handler handler : handlers) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (InvocationTargetException e) {
                    out.println("[Server] Could not pass event " + event.getClass().getSimpleName() + " to "
                            + handler.plugin.getName() + ": " + e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @Override
    public boolean isPluginEnabled(String name) {
        return enabled.contains(name);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The holder is dropped and the size is not checked, whereas Spigot throws unless the size
        // is a multiple of 9 from 9 to 54.
        return new Chest(size, title);
    }

    private static final class Handler {
        final Listener listener;
        final Method method;
        final EventPriority priority;
        final Plugin plugin;

        Handler(Listener listener, Method method, EventPriority priority, Plugin plugin) {
            this.listener = listener;
            this.method = method;
            this.priority = priority;
            this.plugin = plugin;
        }
    }

    /** A chest inventory with its title. */
    static final class Chest implements Inventory {
        final String title;
        private final ItemStack[] items;

        Chest(int size, String title) {
            this.title = title;
            this.items = new ItemStack[size];
        }

        public int getSize() {
            return items.length;
        }

        public ItemStack getItem(int index) {
            return items[index];
        }

        public void setItem(int index, ItemStack item) {
            items[index] = item;
        }
    }

    private final class Console implements ConsoleCommandSender {
        public void sendMessage(String message) {
            out.println("[to Console] " + message);
        }

        public String getName() {
            return "Console";
        }
    }

    /** java -jar stubs.jar PLUGIN.jar [--player NAME] [--without PLUGIN]..., then lines on standard input. */
    public static void main(String[] args) throws Exception {
        String jar = null;
        String playerName = "Alex";
        List<String> leftOut = new ArrayList<String>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--player") && i + 1 < args.length) {
                playerName = args[++i];
            } else if (args[i].equals("--without") && i + 1 < args.length) {
                leftOut.add(args[++i]);
            } else {
                jar = args[i];
            }
        }
        if (jar == null) {
            System.err.println("usage: java -jar stubs/target/stubs.jar PLUGIN.jar [--player NAME] [--without "
                    + String.join("|", STAND_INS) + "]...");
            System.exit(2);
        }
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        Host host = new Host(new File("."), System.out, playerName, leftOut);
        host.load(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Host.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            host.handle(line);
        }
    }
}
