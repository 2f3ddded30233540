// Stand-in for the ad mediation SDK's class-info annotation (com.lorradex.annotation.ClassInfo).
package com.lorradex.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ClassInfo {
    int[] values();
}
