package app.rom;

import android.os.Build;

import app.channel.AdLoadState;

/**
 * Matches when Build.BRAND or Build.MANUFACTURER names the maker with the given index (0-6).
 */
public final class BrandRomChecker implements RomChecker {

    public static final AdLoadState[] STATES = {AdLoadState.Huawei, AdLoadState.Samsung,
            AdLoadState.Oppo, AdLoadState.Honor, AdLoadState.Vivo, AdLoadState.OnePlus,
            AdLoadState.Meizu};

    public final AdLoadState state;

    public BrandRomChecker(int index) {
        this.state = STATES[index];
    }

    @Override
    public boolean matches(SystemPropertyProbe probe) {
        return state.brand.equalsIgnoreCase(Build.BRAND)
                || state.brand.equalsIgnoreCase(Build.MANUFACTURER);
    }

    @Override
    public AdLoadState getState() {
        return state;
    }
}
