/*
 * Appends each message as its own line, reopening the file on every call. The method is
 * synchronized, so concurrent callers in one JVM do not interleave lines.
 */
package mhk.logging;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends debug messages to debug.log in the working directory.
 */
public class DebugLogger
{
    private static final String LOG_FILE_NAME = "debug.log";

    public static synchronized void log(String message)
    {
        try (FileWriter writer = new FileWriter(LOG_FILE_NAME, true))
        {
            writer.write(message);
            writer.write(System.lineSeparator());
        }
        catch (IOException ex)
        {
            // A write failure is reported and swallowed, so logging never throws to its caller.
            System.err.println("Debug log not written: " + ex.getMessage());
        }
    }
}
