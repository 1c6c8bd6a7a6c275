package OrbitPrediction;

/**
 * The observer (ground station) that passes are predicted for.
 */
public class OrbitObserver
{
    public final String name;
    /** Degrees north. */
    public final double latitude;
    /** Degrees west: a station at 19.06° east has -19.06. */
    public final double longitude;
    /** Metres above sea level. */
    public final double altitude;

    public OrbitObserver(String name, double latitude, double longitude, double altitude)
    {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }
}
