/*
 * Picks a family from STATES by index and compares its name with the device's brand or
 * manufacturer, ignoring case. Example: index 1 is Samsung, so a device whose Build.MANUFACTURER
 * is "SAMSUNG" matches.
 */
package app.rom;

import android.os.Build;

import app.channel.RomFamily;

/**
 * Matches when Build.BRAND or Build.MANUFACTURER names the maker with the given index (0-6).
 */
public final class BrandRomChecker implements RomChecker {

    public static final RomFamily[] STATES = {RomFamily.Huawei, RomFamily.Samsung,
            RomFamily.Oppo, RomFamily.Honor, RomFamily.Vivo, RomFamily.OnePlus,
            RomFamily.Meizu};

    public final RomFamily state;

    public BrandRomChecker(int index) {
        // An index outside 0-6 throws ArrayIndexOutOfBoundsException here.
        this.state = STATES[index];
    }

    @Override
    public boolean matches(SystemPropertyProbe probe) {
        // The probe is not consulted; only the Build fields decide.
        return state.brand.equalsIgnoreCase(Build.BRAND)
                || state.brand.equalsIgnoreCase(Build.MANUFACTURER);
    }

    @Override
    public RomFamily getState() {
        return state;
    }
}
