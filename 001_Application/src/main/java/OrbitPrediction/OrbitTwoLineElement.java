package OrbitPrediction;

import com.github.amsacode.predict4java.TLE;

/**
 * One satellite's element set, read from the name line and the two element lines.
 */
public class OrbitTwoLineElement
{
    public String name;
    private final TLE elementSet;

    public OrbitTwoLineElement(String name, String line1, String line2)
    {
        this.name = name.trim();
        elementSet = new TLE(new String[] { this.name, line1, line2 });
    }

    /**
     * @return The element set as the propagator reads it.
     */
    public TLE getElementSet()
    {
        return elementSet;
    }
}
