/*
 * Holds a volatile Pattern slot, null until assigned and visible across threads once set.
 */
package task;

import java.util.regex.Pattern;

/**
 * Tells lambda and anonymous class names apart.
 */
public final class ClassNameUtils {
    public static final class LambdaPatternHolder {
        public static volatile Pattern pattern;
    }
}
