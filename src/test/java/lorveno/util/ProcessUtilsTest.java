/*
 * Robolectric tests of ProcessUtils: CommandThread runs a command on its own thread and leaves the
 * exit code in exitCode, and destroyProcess kills a started process by its pid.
 */
package lorveno.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProcessUtilsTest {

    @Test
    public void commandReportsItsExitCode() throws Exception {
        // One element holding the whole command line still runs and exits with 0.
        ProcessUtils.CommandThread split = new ProcessUtils.CommandThread(new String[]{"sh -c exit"});
        ProcessUtils.CommandThread args = new ProcessUtils.CommandThread(new String[]{"sh", "-c", "exit 3"});
        // A command that cannot start leaves exitCode at Integer.MAX_VALUE.
        ProcessUtils.CommandThread missing = new ProcessUtils.CommandThread(new String[]{"/no/such/command"});
        for (Thread thread : new Thread[]{split, args, missing}) {
            thread.start();
            // Each thread gets up to 10 s, so a hung command fails the asserts instead of blocking
            // the run.
            thread.join(10000);
        }
        assertEquals(0, split.exitCode);
        assertEquals(3, args.exitCode);
        assertEquals(Integer.MAX_VALUE, missing.exitCode);
    }

    @Test
    public void destroyKillsTheProcessByItsPid() throws Exception {
        Process process = new ProcessBuilder("sleep", "30").start();
        try {
            ProcessUtils.destroyProcess(process);
            // ShadowProcess only records the pid it was asked to kill, so the real sleep process
            // keeps running until destroyForcibly ends it.
            assertTrue(ShadowProcess.wasKilled((int) process.pid()));
        } finally {
            process.destroyForcibly();
        }
    }
}
