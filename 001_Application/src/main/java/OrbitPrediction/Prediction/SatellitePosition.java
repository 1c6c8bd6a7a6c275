package OrbitPrediction.Prediction;

/**
 * Where the satellite stands for the observer at one moment.
 */
public class SatellitePosition
{
    /** Azimuth and elevation, in degrees. */
    public double dir_az;
    public double dir_el;
    /** The pointing sent to the antenna, after angle correction and step limiting. */
    public double dir_az_corr;
    public double dir_el_corr;
    /** Range rate in km/s, positive while the satellite moves away. */
    public double range_rate;
    /** Sunlit satellite in the observer's dark sky. */
    public boolean visible;
    public long orbit;
}
