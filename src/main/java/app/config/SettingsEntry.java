/*
 * Value pair for one traffic-bar stretch, built by Settings2; weight holds the stretch's percent
 * share of the route.
 */
package app.config;

/** One stretch of the traffic bar: its traffic level and its share of the route in percent. */
public class SettingsEntry {
    public int level;
    public int weight;

    public SettingsEntry(int level, int weight) {
        this.level = level;
        this.weight = weight;
    }
}
