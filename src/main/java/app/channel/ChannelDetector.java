/*
 * Determines the device's ROM family once and caches it. Detection walks a fixed, ordered list of
 * checkers against one shared property probe and returns the first match. If none matches, a
 * second pass accepts any checker whose state's actual brand equals its expected brand, ignoring
 * case. Otherwise the result is Other.
 */
package app.channel;

import app.rom.BrandRomChecker;
import app.rom.FallbackRomChecker;
import app.rom.PropertyRomChecker;
import app.rom.RomChecker;
import app.rom.SystemPropertyProbe;

import java.util.Arrays;
import java.util.List;

/** 按顺序逐个尝试候选检测器，首个命中的结果被缓存。 */
public final class ChannelDetector {

    /** 检测结果缓存。 */
    public static volatile RomFamily instance;

    public static RomFamily getInstance() {
        // Double-checked locking: the volatile field lets the unsynchronized read see a fully set
        // result, and the second check stops concurrent first callers from detecting twice.
        if (instance == null) {
            synchronized (ChannelDetector.class) {
                if (instance == null) {
                    instance = detect();
                }
            }
        }
        return instance;
    }

    public static RomFamily detect() {
        final List<RomChecker> checkers = Arrays.asList(
                new BrandRomChecker(3),
                new BrandRomChecker(4),
                new BrandRomChecker(0),
                new PropertyRomChecker(6),
                new BrandRomChecker(2),
                new PropertyRomChecker(7),
                new PropertyRomChecker(2),
                new PropertyRomChecker(0),
                new BrandRomChecker(1),
                new BrandRomChecker(6),
                new PropertyRomChecker(4),
                new FallbackRomChecker(),
                new PropertyRomChecker(5),
                new PropertyRomChecker(3),
                new PropertyRomChecker(1),
                new BrandRomChecker(5)
        );
        SystemPropertyProbe probe = new SystemPropertyProbe(4);
        // List order decides which checker wins when several could match, since the first match
        // returns immediately.
        for (RomChecker checker : checkers) {
            if (checker.matches(probe)) return checker.getState();
        }
        for (RomChecker checker : checkers) {
            //辅助验证
            if (checker.getState().actualBrand.equalsIgnoreCase(checker.getState().brand)) {
                return checker.getState();
            }
        }
        return RomFamily.Other;
    }
}
