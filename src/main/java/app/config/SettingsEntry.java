package app.config;

/** One stretch of the traffic bar: its traffic level and its share of the route in percent. */
public class SettingsEntry {
    public int top;
    public int weight;

    public SettingsEntry(int top, int weight) {
        this.top = top;
        this.weight = weight;
    }
}
