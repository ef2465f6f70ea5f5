// Stand-in for the weather mod's storm: its stage and its wind speeds in mph.
package dev.protomanly.pmweather.weather;

public class Storm {
    public final long id;
    public int stage;
    public int windspeed;
    public int maxWindspeed;

    public Storm(long id) {
        this.id = id;
    }
}
