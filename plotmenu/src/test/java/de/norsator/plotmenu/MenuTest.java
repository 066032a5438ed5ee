/*
 * Tests enabling against a temporary folder and the menus /pmenu opens: the config written on
 * enable, the item name and lore in each slot, the warning for a missing plugin, and that clicks
 * off the buttons change nothing.
 */
package de.norsator.plotmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/** Enabling, /pmenu and the three menus it leads to. */
class MenuTest extends HostTestBase {

	@Test
	void enableRegistersPmenuAndWritesTheDefaultConfig() throws Exception {
		start();
		File file = new File(folder, "plugins/PlotMenu/config.yml");
		// Both sides are parsed, so only values count, not key order or layout; equal maps mean
		// every default key was written and nothing else.
		Map<String, Object> written = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		Map<String, Object> defaults = new Yaml().load(getClass().getClassLoader().getResourceAsStream("config.yml"));
		assertEquals(defaults, written);
	}

	@Test
	void enableKeepsChangedValuesAndAddsMissingKeys() throws Exception {
		File file = new File(folder, "plugins/PlotMenu/config.yml");
		file.getParentFile().mkdirs();
		// Written before start so enable finds it; only BuyPrice is set, to 750 instead of the
		// default 500.
		Files.write(file.toPath(), "Config:\n  BuyPrice: 750\n".getBytes(StandardCharsets.UTF_8));
		start();
		String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		// The user's 750 must survive while missing keys such as NotOwn are added from the
		// defaults.
		assertTrue(saved.contains("BuyPrice: 750") && saved.contains("NotOwn:"), saved);
		run("/pmenu", "click 11");
		assertEquals(Collections.singletonList(text("BuyItemLore").replace("[PRICE]", "750")), meta(10).getLore());
	}

	@Test
	void pmenuOpensPlotsForThePlayerOnly() throws Exception {
		start();
		String printed = run("/pmenu");
		assertFalse(printed.contains("[to Alex]"), printed);
		assertEquals("Plots", view().getTitle());
		// 27 slots, three rows; every slot but 11, 13 and 15 holds a filler named §0Holder.
		assertEquals(27, view().getTopInventory().getSize());
		for (int slot = 0; slot < 27; slot++) {
			String expected = slot == 11 ? text("Plot") : slot == 13 ? text("Biom") : slot == 15 ? text("Flags") : "§0Holder";
			assertEquals(expected, name(slot), "slot " + slot);
		}
		// Without a slash the line runs as the console, which has no window and gets NoPlayer; the
		// echo of the console's command is cut before comparing.
		assertEquals("[to Console] " + text("NoPlayer") + "\n", run("pmenu").replace("Console ran pmenu\n", ""));
	}

	@Test
	void missingDependencyIsNamedBeforeTheMenu() throws Exception {
		for (String dependency : Arrays.asList("PlaceholderAPI", "Essentials", "Vault")) {
			// Each pass leaves out one plugin, and the warning must come before the menu, which
			// still opens.
			start(dependency);
			String printed = run("/pmenu");
			assertTrue(printed.startsWith("[to Alex] §4§lDownload "), dependency + ": " + printed);
			assertEquals("Plots", view().getTitle());
		}
	}

	@Test
	void plotButtonOpensPlotManagement() throws Exception {
		start();
		run("/pmenu", "click 11");
		assertEquals(text("Plot"), view().getTitle());
		assertEquals(text("BuyItem"), name(10));
		assertEquals(Collections.singletonList(text("BuyItemLore").replace("[PRICE]", "500")), meta(10).getLore());
		assertEquals(text("ClearItem"), name(12));
		assertEquals(text("DeleteItem"), name(14));
		assertEquals(text("MergeItem"), name(16));
	}

	@Test
	void biomeButtonOpensFourteenBiomes() throws Exception {
		start();
		run("/pmenu", "click 13");
		assertEquals(text("Biom"), view().getTitle());
		List<String> keys = Arrays.asList("JungleBiom", "GrassLandBiom", "NetherBiom", "SandBiom", "TaigerBiom", "IceBiom",
				"BirchBiom", "SwampBiom", "MushroomBiom", "OceanBiom", "BeachBiom", "SavaanaBiom", "HillsBiom", "ForestBiom");
		for (int i = 0; i < keys.size(); i++) {
			assertEquals(text(keys.get(i)), name(i < 7 ? 10 + i : 21 + i), keys.get(i));
		}
	}

	@Test
	void flagsButtonOpensOnAndOffRows() throws Exception {
		start();
		run("/pmenu", "click 15");
		assertEquals(text("Flags"), view().getTitle());
		String[] flags = {"PVP", "TrappChest", "TNT", "Villager"};
		for (int i = 0; i < flags.length; i++) {
			// On buttons sit at 10, 12, 14 and 16, off buttons 18 slots lower; only the on
			// buttons' lore is checked.
			assertEquals(text(flags[i] + "On"), name(10 + 2 * i));
			assertEquals(Collections.singletonList(text(flags[i] + "OnLore")), meta(10 + 2 * i).getLore());
			assertEquals(text(flags[i] + "Off"), name(28 + 2 * i));
		}
	}

	@Test
	void menusKeepTheirItemsAndClicksOutsideDoNothing() throws Exception {
		start();
		// Past a menu's slots come the player's own 36 empty ones, then the outside of the window.
		for (String button : Arrays.asList("click 11", "click 13", "click 15")) {
			// In the 27-slot Plots menu 0 is filler, 40 is in Alex's inventory and 99 is past 27 +
			// 36 = 63; after the button, 0, 50 and 99 probe the submenu.
			String printed = run("/pmenu", "click 0", "click 40", button, "click 0", "click 50", "click 99");
			// Any moved item, plot command or failing listener would show up in the printed text.
			assertFalse(printed.contains(" takes ") || printed.contains(" ran p ") || printed.contains("Could not pass"), printed);
		}
		// The clear confirm screen gets the same check on slots 0 and 20, which are neither Accept
		// nor Deny.
		run("/pmenu", "click 11", "click 12");
		String printed = run("click 0", "click 20");
		assertFalse(printed.contains(" takes ") || printed.contains("Could not pass"), printed);
	}
}
