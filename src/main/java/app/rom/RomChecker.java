package app.rom;

import androidx.appcompat.app.n_2;

import app.channel.AdLoadState;

/**
 * One candidate of ChannelDetector: tells whether the device runs its ROM family.
 */
public interface RomChecker {

    boolean matches(n_2 probe);

    AdLoadState getState();
}
