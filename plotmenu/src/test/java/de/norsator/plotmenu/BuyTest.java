/*
 * Tests buying a plot: the charge run as the console, the new owner, the balance left, and the
 * reply for each refused case.
 */
package de.norsator.plotmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.plotsquared.core.PlotSquared;
import com.plotsquared.core.plot.Plot;

import me.clip.placeholderapi.PlaceholderAPI;

/** Accept in the buy menu, on the road, short of money, with enough, and on owned plots. */
class BuyTest extends HostTestBase {

	private String buy() {
		// Opens /pmenu, the plot button (11) and the buy button (10); run then resets the captured
		// text, so buy() returns only what Accept (slot 2) printed.
		run("/pmenu", "click 11", "click 10");
		return run("click 2");
	}

	private Plot plot(String id) {
		return Plot.fromString(PlotSquared.get().getPlotAreaByString("plotworld"), id);
	}

	@Test
	void buyingTheFreePlotOneStandsOnForThePrice() throws Exception {
		start();
		// 500 equals the default price, which leaves a balance of exactly 0.
		run("goto 3;4", "eco set Alex 500");
		String printed = buy();
		assertTrue(printed.contains("Console ran eco take Alex 500\n"), printed);
		assertTrue(printed.endsWith("[to Alex] " + text("BuySucces") + "\n"), printed);
		assertEquals(host.player.getUniqueId(), plot("3;4").getOwner());
		assertEquals("0", PlaceholderAPI.setPlaceholders(host.player, "%vault_eco_balance_fixed%"));
		assertEquals("[to Alex] " + text("Ownplot"), lastLine(buy()));
	}

	@Test
	void noPlotNoMoneyOrAnotherOwnerBuysNothing() throws Exception {
		start();
		// 499 is one short of the price, but before any goto Alex stands on no plot, so street is
		// the reply.
		run("eco set Alex 499");
		assertEquals("[to Alex] " + text("street"), lastLine(buy()));
		run("goto 3;4");
		String printed = buy();
		assertEquals("[to Alex] " + text("NotCoins"), lastLine(printed));
		assertFalse(printed.contains("eco take"), printed);
		run("eco set Alex 1000", "p 5;5 setowner Bob", "goto 5;5");
		assertEquals("[to Alex] " + text("NotOwn"), lastLine(buy()));
	}

	private static String lastLine(String printed) {
		// split drops trailing empty strings, so the text's final newline does not make the last
		// element empty.
		String[] lines = printed.split("\n");
		return lines[lines.length - 1];
	}
}
