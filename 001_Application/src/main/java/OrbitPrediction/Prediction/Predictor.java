package OrbitPrediction.Prediction;

import OrbitPrediction.OrbitObserver;
import OrbitPrediction.OrbitTwoLineElement;

import com.github.amsacode.predict4java.AbstractSatellite;
import com.github.amsacode.predict4java.GroundStationPosition;
import com.github.amsacode.predict4java.PassPredictor;
import com.github.amsacode.predict4java.SatNotFoundException;
import com.github.amsacode.predict4java.SatPassTime;
import com.github.amsacode.predict4java.SatPos;
import com.github.amsacode.predict4java.Satellite;
import com.github.amsacode.predict4java.SatelliteFactory;
import com.github.amsacode.predict4java.TLE;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.Date;

/**
 * Pass and position prediction, handed on to predict4java's SGP4/SDP4 propagation and pass
 * search. A daynum is a time in days since 1970-01-01 00:00 UTC.
 */
public class Predictor
{
    private static final double MILLIS_PER_DAY = 86400000.0;
    private static final double SPEED_OF_LIGHT = 299792.458; // km/s
    private static final int PRELIMINARY_STEP_SECONDS = 30;
    // The satellite counts as visible while the sun is this far below the observer's horizon.
    private static final double DARK_SKY_SUN_ELEVATION = -12.0;

    public static double getCurrentDaynum()
    {
        return System.currentTimeMillis() / MILLIS_PER_DAY;
    }

    public static double Timestamp2Daynum(Date time)
    {
        return time.getTime() / MILLIS_PER_DAY;
    }

    private static Date daynum2Date(double daynum)
    {
        return new Date(Math.round(daynum * MILLIS_PER_DAY));
    }

    private static GroundStationPosition groundStation(OrbitObserver qth)
    {
        // predict4java counts longitude east.
        return new GroundStationPosition(qth.latitude, -qth.longitude, qth.altitude, qth.name);
    }

    public static SatellitePosition getSatellitePosition(OrbitTwoLineElement tle, OrbitObserver qth, double daynum)
    {
        AbstractSatellite satellite = (AbstractSatellite) SatelliteFactory.createSatellite(tle.getElementSet());
        SatPos pos = satellite.getPosition(groundStation(qth), daynum2Date(daynum));
        SatellitePosition result = new SatellitePosition();
        result.dir_az = Math.toDegrees(pos.getAzimuth());
        result.dir_el = Math.toDegrees(pos.getElevation());
        result.range_rate = pos.getRangeRate();
        // predict4java's eclipse depth is negative while the satellite is sunlit.
        result.visible = satellite.getEclipseDepth() < 0
                && sunElevation(qth, daynum) < DARK_SKY_SUN_ELEVATION;
        result.orbit = orbitNumber(tle.getElementSet(), daynum);
        return result;
    }

    /**
     * The orbits completed since the element set's epoch, added to its orbit number.
     */
    private static long orbitNumber(TLE tle, double daynum)
    {
        int year = tle.getYear() < 57 ? 2000 + tle.getYear() : 1900 + tle.getYear();
        double epoch = LocalDate.of(year, 1, 1).toEpochDay() + tle.getRefepoch() - 1;
        double age = daynum - epoch;
        return tle.getOrbitnum() + (long) Math.floor(tle.getMeanmo() * age + tle.getMeanan() / 360.0);
    }

    /**
     * The sun's elevation for the observer, in degrees, from its mean longitude and anomaly (good
     * to a fraction of a degree).
     */
    private static double sunElevation(OrbitObserver qth, double daynum)
    {
        double d = daynum - 10957.5; // days since J2000.0
        double g = Math.toRadians(357.529 + 0.98560028 * d);
        double lambda = Math.toRadians(280.459 + 0.98564736 * d + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g));
        double obliquity = Math.toRadians(23.439 - 0.00000036 * d);
        double ra = Math.atan2(Math.cos(obliquity) * Math.sin(lambda), Math.cos(lambda));
        double dec = Math.asin(Math.sin(obliquity) * Math.sin(lambda));
        double hourAngle = Math.toRadians(280.46061837 + 360.98564736629 * d - qth.longitude) - ra;
        double lat = Math.toRadians(qth.latitude);
        return Math.toDegrees(Math.asin(Math.sin(lat) * Math.sin(dec)
                + Math.cos(lat) * Math.cos(dec) * Math.cos(hourAngle)));
    }

    /**
     * The pass in progress at daynum, or the next one.
     */
    private static SatPassTime findPass(OrbitTwoLineElement tle, OrbitObserver qth, double daynum)
    {
        try
        {
            PassPredictor predictor = new PassPredictor(tle.getElementSet(), groundStation(qth));
            // Winding back finds the start of a pass in progress; it is only asked for then,
            // because from below the horizon it can go back to an earlier pass.
            Date date = daynum2Date(daynum);
            return predictor.nextSatPass(date, predictor.getSatPos(date).getElevation() > 0);
        }
        catch (SatNotFoundException ex)
        {
            throw new IllegalArgumentException(tle.name + " never passes over " + qth.name, ex);
        }
    }

    public static Timestamp FindAOS(OrbitTwoLineElement tle, OrbitObserver qth, double daynum)
    {
        return new Timestamp(findPass(tle, qth, daynum).getStartTime().getTime());
    }

    public static Timestamp FindLOS2(OrbitTwoLineElement tle, OrbitObserver qth, double daynum)
    {
        return new Timestamp(findPass(tle, qth, daynum).getEndTime().getTime());
    }

    /**
     * @return { azimuths, elevations } in degrees, every 30 seconds from the AOS at aosDaynum to
     *         the pass's LOS.
     */
    public static double[][] getPreliminaryPassAZELValues(OrbitTwoLineElement tle, OrbitObserver qth, double aosDaynum)
    {
        double losDaynum = Timestamp2Daynum(FindLOS2(tle, qth, aosDaynum));
        int count = 1 + (int) Math.ceil((losDaynum - aosDaynum) * 86400.0 / PRELIMINARY_STEP_SECONDS);
        double[][] values = new double[2][count];
        Satellite satellite = SatelliteFactory.createSatellite(tle.getElementSet());
        GroundStationPosition gs = groundStation(qth);
        for (int i = 0; i < count; i++)
        {
            double daynum = Math.min(aosDaynum + i * PRELIMINARY_STEP_SECONDS / 86400.0, losDaynum);
            SatPos pos = satellite.getPosition(gs, daynum2Date(daynum));
            values[0][i] = Math.toDegrees(pos.getAzimuth());
            values[1][i] = Math.toDegrees(pos.getElevation());
        }
        return values;
    }

    public static double FindMaxEl(double[] elevations)
    {
        double max = -90.0;
        for (double el : elevations)
        {
            max = Math.max(max, el);
        }
        return max;
    }

    /**
     * @param uplink   The uplink that the satellite must hear, in MHz.
     * @param downlink The downlink that the satellite sends, in MHz.
     */
    public static SatelliteRadio CalcDoppler(double uplink, double downlink, SatellitePosition position)
    {
        double factor = 1.0 - position.range_rate / SPEED_OF_LIGHT;
        SatelliteRadio radio = new SatelliteRadio();
        radio.downlink_dopp = downlink * factor;
        radio.uplink_dopp = uplink / factor;
        return radio;
    }
}
