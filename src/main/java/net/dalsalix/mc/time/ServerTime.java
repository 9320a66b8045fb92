package net.dalsalix.mc.time;

import java.util.Date;

/**
 * A reading of the {@link ServerClock}.
 */
public class ServerTime {
    private final Date bestTime;

    public ServerTime(Date bestTime) {
        // The Date is kept as given, not copied, so changing it later changes this reading.
        this.bestTime = bestTime;
    }

    /**
     * The best estimate of the current time that the clock has.
     */
    public Date getBestTime() {
        return bestTime;
    }
}
