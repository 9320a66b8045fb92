package net.dalsalix.mc.time;

import java.util.Date;

/**
 * The time the SDK goes by when it judges grants and stamps lock sessions. Nothing tells it the
 * server's time, so its best estimate is the device clock.
 */
public class ServerClock {
    public ServerTime getTime() {
        // A new reading on each call, taken from the device clock at that moment.
        return new ServerTime(new Date());
    }
}
