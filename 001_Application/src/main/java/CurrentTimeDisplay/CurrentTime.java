/*
 * Formats the current time as a UTC date string and, once initialized, pushes it to the registered
 * display every second through a Swing timer until shutdown() stops it.
 * registerCurrentTimeDisplay() must come before initialize(), as the timer's first tick reads the
 * display at once.
 */
package CurrentTimeDisplay;

import Application.LoadableComponentInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.swing.Timer;

/**
 * Shows the current UTC time every second on the registered display, from initialize() until
 * shutdown().
 */
public class CurrentTime implements LoadableComponentInterface
{
    public static enum TIME_FORMAT { TIME_UTC };

    private CurrentTimeDisplayInterface display;
    private Timer timer;

    public void registerCurrentTimeDisplay(CurrentTimeDisplayInterface display)
    {
        this.display = display;
    }

    public static String getCurrentDateString(TIME_FORMAT format)
    {
        return getDateString(format, new Date());
    }

    public static String getDateString(TIME_FORMAT format, Date date)
    {
        // A new formatter on each call means no SimpleDateFormat instance, which is not
        // thread-safe, is shared between callers.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss 'UTC'");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(date);
    }

    @Override
    public String getLoadingComponentsName()
    {
        return "Current time display initialized.";
    }

    @Override
    public List<LoadableComponentInterface> initialize()
    {
        // A Swing timer fires on the event thread, where the display may be updated.
        timer = new Timer(1000, e -> display.displayCurrentTime(getCurrentDateString(TIME_FORMAT.TIME_UTC)));
        // With no initial delay the time appears as soon as the timer starts, rather than a second
        // later.
        timer.setInitialDelay(0);
        timer.start();
        return new ArrayList<LoadableComponentInterface>();
    }

    @Override
    public void shutdown()
    {
        timer.stop();
    }
}
