// Server stand-in, not the real Bukkit API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

public class BukkitScheduler {
    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private long now;
    private int lastId;

    void schedule(BukkitRunnable task, long delay, long period) {
        task.taskId = ++lastId;
        task.next = now + delay;
        task.period = period;
        tasks.add(task);
    }

    public void cancelTask(int taskId) {
        tasks.removeIf(task -> task.taskId == taskId);
    }

    /**
     * Time advances only when tick is called, not once per real server tick.
     */
    public void tick() {
        now++;
        for (BukkitRunnable task : new ArrayList<>(tasks))
            if (task.next <= now) {
                task.next += task.period;
                task.run();
            }
    }
}
