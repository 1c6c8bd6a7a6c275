package CurrentTimeDisplay;

/**
 * A display that {@link CurrentTime} shows the current time on.
 */
public interface CurrentTimeDisplayInterface
{
    public void displayCurrentTime(String currentTime);
}
