// Stand-in for the weather mod's weather handler: the storms of one dimension.
package dev.protomanly.pmweather.weather;

import java.util.ArrayList;
import java.util.List;

public class WeatherHandler {
    public final List<Storm> storms = new ArrayList<>();
}
