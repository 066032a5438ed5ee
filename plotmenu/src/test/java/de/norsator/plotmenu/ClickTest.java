/*
 * Tests clicks inside the flag, biome and confirm menus by comparing the whole text each click
 * prints: the click, the command Alex is made to run, then any chat reply.
 */
package de.norsator.plotmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** Clicks in the flag, biome and confirm menus. */
class ClickTest extends HostTestBase {

	@Test
	void flagClicksRunTheFlagCommandAndTellTheFlag() throws Exception {
		start();
		// Each row: slot, command run, config key of the reply, and what replaces [FLAG]; slots
		// 10-16 turn a flag on and the slot 18 higher turns it off.
		String[][] clicks = {
				{"10", "p flag set pvp true", "FlagSet", "PVP"},
				{"28", "p flag set pvp false", "FlagRemove", "PVP"},
				{"12", "p flag add use TRAPPED_CHEST", "FlagSet", "TrappChest"},
				{"30", "p flag remove use TRAPPED_CHEST", "FlagRemove", "TrappChest"},
				{"14", "p flag set explosion true", "FlagSet", "TNT"},
				{"32", "p flag set explosion false", "FlagRemove", "TNT"},
				{"16", "p flag add villager-interact true", "FlagSet", "VillagerInteract"},
				{"34", "p flag remove villager-interact true", "FlagRemove", "VillagerInteract"}};
		// The flags menu stays open between clicks, so it is opened once for all eight.
		run("/pmenu", "click 15");
		for (String[] click : clicks) {
			assertEquals("Alex clicks slot " + click[0] + " of \"" + text("Flags") + "\"\nAlex ran " + click[1] + "\n[to Alex] "
					+ text(click[2]).replace("[FLAG]", click[3]) + "\n", run("click " + click[0]));
		}
	}

	@Test
	void biomeClicksSetThatBiome() throws Exception {
		start();
		String[] biomes = {"jungle", "plains", "nether_wastes", "desert", "taiga_hills", "snowy_tundra", "birch_Forest",
				"swamp", "mushroom_fields", "deep_ocean", "beach", "savanna", "mountains", "Forest"};
		run("/pmenu", "click 13");
		for (int i = 0; i < biomes.length; i++) {
			// Slots 10-16 for the first seven, then 21+i: i=7 gives 28, i=13 gives 34.
			int slot = i < 7 ? 10 + i : 21 + i;
			assertEquals("Alex clicks slot " + slot + " of \"" + text("Biom") + "\"\nAlex ran p setbiome " + biomes[i] + "\n",
					run("click " + slot));
		}
	}

	@Test
	void plotActionsAskFirstAndRunOnlyOnAccept() throws Exception {
		start();
		// Each row: button slot in the plot menu, config key of the confirm title, command Accept
		// runs.
		String[][] actions = {{"12", "ClearAcceptGui", "p clear"}, {"14", "DeleteAcceptGui", "p delete"},
				{"16", "MergeAcceptGui", "p merge all"}};
		for (String[] action : actions) {
			run("/pmenu", "click 11", "click " + action[0]);
			assertEquals(text(action[1]), view().getTitle());
			assertEquals(text("Accept"), name(2));
			assertEquals(text("Deny"), name(6));
			// Deny (slot 6) must close the window without running anything, so the menu is
			// reopened before Accept.
			String denied = run("click 6");
			assertFalse(denied.contains(" ran "), denied);
			assertNull(view());
			run("/pmenu", "click 11", "click " + action[0]);
			// Accept runs the command first, then the window closes.
			assertEquals("Alex clicks slot 2 of \"" + text(action[1]) + "\"\nAlex ran " + action[2] + "\nAlex closes \""
					+ text(action[1]) + "\"\n", run("click 2"));
		}
		run("/pmenu", "click 11", "click 10");
		assertEquals(text("BuyAcceptGui"), view().getTitle());
		assertEquals(text("Accept"), name(2));
		run("click 6");
		assertNull(view());
	}
}
