/*
 * Runs shell commands on a background thread and tears their process down afterwards.
 * CommandThread executes the command, waits for it and stores the exit code. destroyProcess always
 * runs in a finally block. destroyProcess reads the pid from the Process text form, closes the
 * process's three streams and kills it through android.os.Process. It falls back to
 * Process.destroy only if that sequence throws.
 */
package lorveno.util;

import java.io.InputStream;
import java.io.OutputStream;

public final class ProcessUtils {
    public static void destroyProcess(Process process) {
        String description = process.toString();
        // Stays 0 when parsing fails, and then nothing at all is done to the process.
        int pid = 0;
        try {
            // The pid is read from the text after the first '=' of Process#toString(), up to the
            // next ',' or ']' (e.g. "Process[pid=12, exitValue=0]" gives 12)
            pid = Integer.parseInt(description.substring(description.indexOf("=") + 1).split("[,\\]]")[0].trim());
        } catch (Exception unused) {
        }
        if (pid != 0) {
            try {
                try {
                    InputStream inputStream = process.getInputStream();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    InputStream errorStream = process.getErrorStream();
                    if (errorStream != null) {
                        errorStream.close();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    OutputStream outputStream = process.getOutputStream();
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                // The stream closes above catch their own errors, so this kill call is the step
                // that leads to the destroy fallback when it throws.
                android.os.Process.killProcess(pid);
            } catch (Exception e) {
                try {
                    process.destroy();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
        }
    }

    public static final class CommandThread extends Thread {
        public final String[] cmds;
        /**
         * Integer.MAX_VALUE means no exit code was obtained, because exec failed, waitFor was
         * interrupted or another error occurred.
         */
        public int exitCode = Integer.MAX_VALUE;

        public CommandThread(String[] cmds) {
            this.cmds = cmds;
        }

        @Override
        public final void run() {
            Process process = null;
            try {
                // A single string goes to exec(String), which splits it on whitespace; an array
                // passes each element as its own argument.
                if (this.cmds.length == 1) {
                    process = Runtime.getRuntime().exec(this.cmds[0]);
                } else {
                    process = Runtime.getRuntime().exec(this.cmds);
                }
                if (process != null) {
                    // Blocks this thread until the command exits.
                    this.exitCode = process.waitFor();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                // Runs after a normal exit as well as after a failure.
                if (process != null) {
                    ProcessUtils.destroyProcess(process);
                }
            }
        }
    }
}
