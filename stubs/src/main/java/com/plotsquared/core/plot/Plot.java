// Stand-in for PlotSquared v5's Plot: a plot by its id and its owner, if it has one.
package com.plotsquared.core.plot;

import java.util.UUID;

public class Plot {

    private final String id;
    private UUID owner;

    Plot(String id) {
        this.id = id;
    }

    /** The plot with the id "x;y" in the area, or null where the text is no plot id. */
    public static Plot fromString(PlotArea defaultArea, String string) {
        String[] parts = string.split(";");
        if (defaultArea == null || parts.length != 2) {
            return null;
        }
        try {
            return defaultArea.getPlot(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String getId() {
        return id;
    }

    public UUID getOwner() {
        return owner;
    }

    public void setOwner(UUID owner) {
        this.owner = owner;
    }
}
