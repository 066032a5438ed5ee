// Stand-in for PlotSquared v5's PlotArea: the plots of one plot world, by id "x;y".
package com.plotsquared.core.plot;

import java.util.HashMap;
import java.util.Map;

public class PlotArea {

    private final String worldName;
    private final Map<String, Plot> plots = new HashMap<String, Plot>();

    public PlotArea(String worldName) {
        this.worldName = worldName;
    }

    public String getWorldName() {
        return worldName;
    }

    public Plot getPlot(int x, int y) {
        String id = x + ";" + y;
        Plot plot = plots.get(id);
        if (plot == null) {
            plot = new Plot(id);
            plots.put(id, plot);
        }
        return plot;
    }
}
