package com.alsafen.Test1.utility;

public final class Config {
    /**
     * Constructor (made private so as to prevent instantiation)
     */
    private Config() {
    }

    /**
     * Developer API key for YouTube.
     */
    public static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    /**
     * Shared preference name kept in one place so callers don't repeat the literal.
     */
    public static final String keyshard="pref";
}
