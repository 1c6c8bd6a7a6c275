/*
 * Round-trips each option type through save and read, checking that reading replaces in-memory
 * values with the saved ones.
 */
package Application;

import static org.junit.Assert.*;

import java.awt.Rectangle;

import org.junit.Test;

public class OptionsTest
{
    @Test
    public void optionsSurviveSaveAndRead()
    {
        Options.setDoubleOption("test.latitude", 47.5);
        // Same key as the double. The assertions show each type keeps its own value under a key,
        // and a string lookup of that key gives null.
        Options.setBoolOption("test.latitude", true);
        Options.setIntegerOption("test.radio", 2);
        Options.setStringOption("test.name", "N0CALL");
        Options.setBoundsOption("test.bounds", new Rectangle(1, 2, 300, 400));
        Options.saveOptionsFile();

        Options.setDoubleOption("test.latitude", 0.0);
        // Set only after saving, so reading must discard it.
        Options.setStringOption("test.unsaved", "gone");
        Options.readOptionsFile();

        assertEquals(47.5, Options.getDoubleOption("test.latitude"), 0.0);
        assertEquals(Boolean.TRUE, Options.getBoolOption("test.latitude"));
        assertNull(Options.getStringOption("test.latitude"));
        assertEquals(Integer.valueOf(2), Options.getIntegerOption("test.radio"));
        assertEquals("N0CALL", Options.getStringOption("test.name"));
        assertEquals(new Rectangle(1, 2, 300, 400), Options.getBoundsOption("test.bounds"));
        assertNull(Options.getStringOption("test.unsaved"));
    }
}
