package OrbitPrediction;

/**
 * A satellite to track: its element set, its id (catalogue number) and its uplink and downlink
 * frequencies in MHz.
 */
public class OrbitTrackedObject
{
    private final OrbitTwoLineElement tle;
    private final int satelliteId;
    private final double uplink;
    private final double downlink;

    public OrbitTrackedObject(OrbitTwoLineElement tle, int satelliteId, double uplink, double downlink)
    {
        this.tle = tle;
        this.satelliteId = satelliteId;
        this.uplink = uplink;
        this.downlink = downlink;
    }

    public OrbitTwoLineElement getTle()
    {
        return tle;
    }

    public int getSatelliteId()
    {
        return satelliteId;
    }

    public double getUplink()
    {
        return uplink;
    }

    public double getDownlink()
    {
        return downlink;
    }
}
