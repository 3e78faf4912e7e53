// Stand-in for playerbase's PlayerConfig: the player's global switches.
package com.kk.taurus.playerbase.config;

public class PlayerConfig {
    private static boolean useDefaultNetworkEventProducer;
    private static boolean playRecord;

    public static void setUseDefaultNetworkEventProducer(boolean use) {
        useDefaultNetworkEventProducer = use;
    }

    public static void playRecord(boolean open) {
        playRecord = open;
    }
}
