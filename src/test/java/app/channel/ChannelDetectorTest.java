/*
 * Checks ChannelDetector: getInstance detects once and keeps the result in the static instance,
 * while detect() reads Build and the system properties again on every call.
 */
package app.channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ChannelDetectorTest {

    @Test
    public void firstMatchingRomWinsIsCachedAndBrandIsTheFallback() {
        // RomFamily keeps the brand of the device it first sees, so this runs first.
        ShadowBuild.setBrand("Xiaomi");
        ShadowBuild.setManufacturer("Xiaomi");
        // Clearing the cached instance makes the next getInstance detect from the Build values
        // that were just set.
        ChannelDetector.instance = null;
        assertSame(RomFamily.Xiaomi, ChannelDetector.getInstance());

        ShadowBuild.setBrand("vivo");
        // getInstance still gives Xiaomi after the brand changes, because the result is cached.
        assertSame(RomFamily.Xiaomi, ChannelDetector.getInstance());
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_10");
        // Brand vivo gives Vivo even with the EMUI property set.
        assertSame(RomFamily.Vivo, ChannelDetector.detect());

        ShadowBuild.setBrand("other");
        ShadowBuild.setManufacturer("HONOR");
        // With no brand match, the HONOR manufacturer gives Honor ahead of the EMUI property.
        assertSame(RomFamily.Honor, ChannelDetector.detect());
        ShadowBuild.setManufacturer("other");
        // With neither the brand nor the manufacturer matching, the EMUI property gives Huawei.
        assertSame(RomFamily.Huawei, ChannelDetector.detect());
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V12");
        // The MIUI property gives Xiaomi while the EMUI property is still set.
        assertSame(RomFamily.Xiaomi, ChannelDetector.detect());
    }
}
