/*
 * Checks that AppNameHelper.appName() returns the expected application name.
 */
package com.by.telrino.adhelper.helper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AppNameHelperTest {

    @Test
    public void appNameIsDecodedFromItsBytes() {
        assertEquals("zyapp", AppNameHelper.appName());
    }
}
