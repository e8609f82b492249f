/*
 * Runs shell commands through sh -c on App.backgroundExecutor, so callers never block. exec merges
 * stderr into stdout, drains the output, and waits for the exit code.
 */
package app.overlay;

import android.text.TextUtils;
import android.util.Log;

import com.zxy.musicass.App;

import java.io.InputStream;

/** Runs the user's and the panels' shell commands on the head unit, off the main thread. */
public class CommandRunner {
    private static final String TAG = "CommandRunner";

    /** Runs one command after the given delay in milliseconds. */
    public static void dispatchCommand(String command, int delayMs) {
        App.backgroundExecutor.submit(() -> {
            try {
                // The sleep holds a pooled thread for the whole delay; an interrupt during it
                // skips the command and restores the interrupt flag.
                if (delayMs > 0) Thread.sleep(delayMs);
                exec(command);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        });
    }

    /** Runs the commands, one a line, in turn. */
    public void runCommandsAsync(String commands) {
        App.backgroundExecutor.submit(() -> {
            // All lines run in one task, each waiting for the previous command to exit. Blank
            // lines make exec return -1 and are passed over, and a failing line does not stop the
            // lines after it.
            for (String line : commands.split("\n")) exec(line.trim());
        });
    }

    /** Runs a command with the shell and returns its exit code, or -1 when it could not run. */
    static int exec(String command) {
        if (TextUtils.isEmpty(command)) return -1;
        try {
            Process process = new ProcessBuilder("sh", "-c", command).redirectErrorStream(true).start();
            try (InputStream out = process.getInputStream()) {
                while (out.read() != -1) {
                    // drain the output so that the command can finish
                }
            }
            return process.waitFor();
        } catch (Exception e) {
            Log.e(TAG, "command failed: " + command, e);
            return -1;
        }
    }
}
