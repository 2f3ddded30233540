/*
 * Each checker answers whether the device matches and which family it stands for.
 */
package app.rom;

import app.channel.RomFamily;

/**
 * One candidate of ChannelDetector: tells whether the device runs its ROM family.
 */
public interface RomChecker {

    boolean matches(SystemPropertyProbe probe);

    RomFamily getState();
}
