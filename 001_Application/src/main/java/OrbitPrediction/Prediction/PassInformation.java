package OrbitPrediction.Prediction;

import OrbitPrediction.OrbitAngleCorrectionParameters;

import java.sql.Timestamp;

/**
 * One pass of a satellite over the observer, as the pass calendar lists it.
 */
public class PassInformation
{
    public String satelliteName;
    public int satelliteId;
    public long orbitNumber;
    public Timestamp aos;
    public Timestamp los;
    /** Minutes. */
    public double passLength;
    /** Degrees. */
    public double maxElevation;
    /** Sunlit satellite in the observer's dark sky at AOS. */
    public boolean visible;
    public OrbitAngleCorrectionParameters oacp;
}
