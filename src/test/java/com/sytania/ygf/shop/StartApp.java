package com.sytania.ygf.shop;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * README's start command: the app from its start, driven by -Dygf.script ("type ID TEXT; click ID; back; wait S").
 */
public class StartApp extends AppDriver {
    @Test
    public void start() throws Exception {
        returnBelow = true;
        startApp();
        script(System.getProperty("ygf.script", ""));
        assertEquals("SplashActivity", screens.get(0));
    }
}
