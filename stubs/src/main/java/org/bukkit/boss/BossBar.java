// Server stand-in, not the real Bukkit API.
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class BossBar {
    private final List<Player> players = new ArrayList<>();
    private final BarColor color;
    private final BarStyle style;
    private String title;
    private double progress = 1.0;
    private boolean visible = true;

    public BossBar(String title, BarColor color, BarStyle style) {
        this.title = title;
        this.color = color;
        this.style = style;
    }

    public void addPlayer(Player player) {
        if (!players.contains(player) && players.add(player) && visible)
            player.sendMessage("bossbar: " + this);
    }

    public void setTitle(String title) {
        if (!title.equals(this.title)) {
            this.title = title;
            show();
        }
    }

    /**
     * Any value is kept; Bukkit rejects progress outside 0 to 1.
     */
    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setVisible(boolean visible) {
        if (this.visible && !visible)
            players.forEach(p -> p.sendMessage("bossbar: hidden"));
        this.visible = visible;
    }

    public void show() {
        if (visible)
            players.forEach(p -> p.sendMessage("bossbar: " + this));
    }

    @Override
    public String toString() {
        return title + " " + color + " " + style + " " + progress;
    }
}
