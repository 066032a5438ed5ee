// Stand-in for PlotSquared v5's core class: the plot areas, one per plot world, by world name.
package com.plotsquared.core;

import java.util.HashMap;
import java.util.Map;

import com.plotsquared.core.plot.PlotArea;

public class PlotSquared {

    private static PlotSquared instance;
    private final Map<String, PlotArea> areas = new HashMap<String, PlotArea>();

    public PlotSquared(PlotArea... areas) {
        for (PlotArea area : areas) {
            this.areas.put(area.getWorldName(), area);
        }
        instance = this;
    }

    public static PlotSquared get() {
        return instance;
    }

    public PlotArea getPlotAreaByString(String search) {
        return areas.get(search);
    }
}
