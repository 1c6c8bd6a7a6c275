package OrbitPrediction;

/**
 * Pointing over the top: a rotator whose azimuth runs only from azMin to azMax cannot follow a
 * pass that crosses its end stop. Turned by 180° in azimuth, with the elevation 180 - el, the
 * antenna follows the same pass without crossing it.
 */
public class OrbitAngleCorrection
{
    /**
     * @param azimuths   The pass's predicted azimuths, in order, in degrees.
     * @param elevations The pass's predicted elevations, in degrees.
     * @param azMin      The rotator's lowest azimuth.
     * @param azMax      The rotator's highest azimuth.
     * @return Whether the pass's pointing must be converted.
     */
    public static OrbitAngleCorrectionParameters isConversionNeeded(double[] azimuths, double[] elevations,
            double azMin, double azMax)
    {
        boolean needed = false;
        double last = Double.NaN;
        for (double az : azimuths)
        {
            // The azimuth as the rotator counts it, from azMin on: the end stop lies at azMin.
            double rotatorAz = azMin + ((az - azMin) % 360.0 + 360.0) % 360.0;
            // A jump of more than half a turn between two samples is the track crossing the stop.
            if (rotatorAz > azMax || Math.abs(rotatorAz - last) > 180.0)
            {
                needed = true;
            }
            last = rotatorAz;
        }
        return new OrbitAngleCorrectionParameters(needed);
    }

    /**
     * @return { azimuth, elevation }: turned over the top when the pass needs it, else unchanged.
     */
    public static double[] convert(double az, double el, OrbitAngleCorrectionParameters p)
    {
        if (p.conversionNeeded)
        {
            return new double[] { (az + 180.0) % 360.0, 180.0 - el };
        }
        return new double[] { az, el };
    }
}
