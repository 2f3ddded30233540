/*
 * Pairs each property key in KEYS with the family at the same position in STATES, so one index
 * selects both. Example: index 1 reads "ro.build.version.emui" and reports Huawei when that
 * property has any value.
 */
package app.rom;

import app.channel.RomFamily;

/**
 * Matches when the ROM's own system property (index 0-7) is set.
 */
public final class PropertyRomChecker implements RomChecker {

    /**
     * KEYS and STATES must keep the same length and order, or an index names the wrong family.
     */
    public static final String[] KEYS = {"ro.miui.ui.version.name", "ro.build.version.emui",
            "ro.build.version.opporom", "ro.vivo.os.version", "ro.flyme.published",
            "ro.smartisan.version", "ro.build.version.magic", "ro.build.nubia.rom.name"};
    public static final RomFamily[] STATES = {RomFamily.Xiaomi, RomFamily.Huawei,
            RomFamily.Oppo, RomFamily.Vivo, RomFamily.Meizu, RomFamily.Smartisan,
            RomFamily.Honor, RomFamily.Nubia};

    public final int index;

    public PropertyRomChecker(int index) {
        this.index = index;
    }

    @Override
    public boolean matches(SystemPropertyProbe probe) {
        // The probe returns "" for unset or unreadable properties, so any non-empty value counts
        // as a match.
        return !probe.get(KEYS[index]).isEmpty();
    }

    @Override
    public RomFamily getState() {
        return STATES[index];
    }
}
