package net.dalsalix.mc.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson the SDK reads and writes its models with (web payloads and stored data alike).
 */
public final class GsonUtils {

    /**
     * Default settings, so stored data and web payloads are read and written alike.
     */
    private static final Gson instance = new GsonBuilder().create();

    private GsonUtils() {
    }

    public static Gson getInstance() {
        return instance;
    }
}
