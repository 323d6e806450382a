// Stand-in for a Bukkit world: the server's one world, holding its time of day and its weather.
package org.bukkit;

public class World {
    private long time;
    private boolean storm;

    /**
     * Unlike Bukkit, which keeps the time of day within 0 to 23999, this stub keeps any value.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean hasStorm() {
        return storm;
    }

    public void setStorm(boolean storm) {
        this.storm = storm;
    }
}
