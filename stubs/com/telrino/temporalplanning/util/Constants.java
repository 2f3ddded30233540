// Stand-in for the time planning module's constants: the preference keys used here.
package com.telrino.temporalplanning.util;

public final class Constants {
    public static final String TOP_MEMORY = "TOP_MEMORY";

    private Constants() {
    }
}
