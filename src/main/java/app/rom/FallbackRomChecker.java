/*
 * Always reports no match and names RomFamily.Other, without reading any property from the probe.
 */
package app.rom;

import app.channel.RomFamily;

/**
 * Never matches by itself; it stands for "no known ROM" in ChannelDetector's list.
 */
public final class FallbackRomChecker implements RomChecker {

    @Override
    public boolean matches(SystemPropertyProbe probe) {
        return false;
    }

    @Override
    public RomFamily getState() {
        return RomFamily.Other;
    }
}
