package OrbitPrediction.Prediction;

/**
 * The Doppler-corrected frequencies in MHz: the downlink as the station hears it and the uplink
 * that the station sends so that the satellite hears its nominal frequency.
 */
public class SatelliteRadio
{
    public double uplink_dopp;
    public double downlink_dopp;
}
