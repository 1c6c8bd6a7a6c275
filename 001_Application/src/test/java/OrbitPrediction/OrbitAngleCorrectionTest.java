/*
 * A pass whose azimuth crosses the 0/360 end stop needs conversion; one that stays inside the
 * range needs none. Converted points are shifted 180 degrees in azimuth and get elevation 180
 * minus elevation, for example 355, 80 to 175, 100 and 60, 0 to 240, 180.
 */
package OrbitPrediction;

import static org.junit.Assert.*;

import org.junit.Test;

public class OrbitAngleCorrectionTest
{
    @Test
    public void passAcrossTheEndStopIsPointedOverTheTop()
    {
        double[] el = { 0, 40, 80, 40, 0 };
        OrbitAngleCorrectionParameters across = OrbitAngleCorrection.isConversionNeeded(
                new double[] { 300, 330, 355, 20, 60 }, el, 0.0, 360.0);
        assertTrue(across.conversionNeeded);
        assertArrayEquals(new double[] { 175, 100 }, OrbitAngleCorrection.convert(355, 80, across), 1e-9);
        assertArrayEquals(new double[] { 240, 180 }, OrbitAngleCorrection.convert(60, 0, across), 1e-9);

        OrbitAngleCorrectionParameters within = OrbitAngleCorrection.isConversionNeeded(
                new double[] { 100, 150, 200, 260, 350 }, el, 0.0, 360.0);
        assertFalse(within.conversionNeeded);
        // Without conversion, convert returns the input unchanged.
        assertArrayEquals(new double[] { 355, 80 }, OrbitAngleCorrection.convert(355, 80, within), 1e-9);

    }
}
