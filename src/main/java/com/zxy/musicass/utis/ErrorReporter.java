/*
 * Appends stack traces, one after another, to error.log in the app's internal files directory. The
 * stream is opened in append mode and closed after each write, and a file that cannot be opened
 * throws FileNotFoundException to the caller.
 */
package com.zxy.musicass.utis;

import com.zxy.musicass.App;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

/** Keeps the stack trace of an error in the app's files for a later look. */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void saveStackTrace(Exception e) throws FileNotFoundException {
        File file = new File(App.requireInstance().getFilesDir(), "error.log");
        try (PrintStream out = new PrintStream(new FileOutputStream(file, true))) {
            e.printStackTrace(out);
        }
    }
}
