package de.norsator.plotmenu;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

/** Starts the stand-in host with the plugin loaded through its plugin.yml, and types into it. */
abstract class HostTestBase {

	/**
	 * A new folder for each test, so the data folder starts empty unless the test writes a config
	 * into it first.
	 */
	@TempDir
	File folder;
	Host host;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	void start(String... leftOut) throws Exception {
		host = new Host(folder, new PrintStream(printed, true, "UTF-8"), "Alex", Arrays.asList(leftOut));
		host.load(getClass().getClassLoader());
	}

	/** Handles the lines as the start command would, and returns what they printed. */
	String run(String... lines) {
		// Only what these lines print is returned.
		printed.reset();
		for (String line : lines) {
			host.handle(line);
		}
		return new String(printed.toByteArray(), StandardCharsets.UTF_8);
	}

	/** A text of the plugin's config as the plugin shows it. */
	static String text(String key) {
		// Every & becomes §, so "&4Plot" is compared as "§4Plot".
		return main.GetPlugin().getConfig().getString("Config." + key).replace("&", "§");
	}

	InventoryView view() {
		return host.player.getOpenInventory();
	}

	ItemMeta meta(int slot) {
		return view().getTopInventory().getItem(slot).getItemMeta();
	}

	String name(int slot) {
		return meta(slot).getDisplayName();
	}
}
