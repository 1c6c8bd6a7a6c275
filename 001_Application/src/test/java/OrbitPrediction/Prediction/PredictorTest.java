/*
 * Finds a pass of at least five minutes for satellite 90002 and checks its AOS against
 * predict4java's PassPredictor. It then checks the Doppler sign one minute after AOS, while
 * approaching, and one minute before LOS, while receding.
 */
package OrbitPrediction.Prediction;

import static org.junit.Assert.*;

import OrbitPrediction.OrbitObserver;
import OrbitPrediction.OrbitTrackedObject;
import OrbitPrediction.Repository.TLEDatabase;

import com.github.amsacode.predict4java.GroundStationPosition;
import com.github.amsacode.predict4java.PassPredictor;

import java.sql.Timestamp;

import org.junit.Test;

public class PredictorTest
{
    @Test
    public void dopplerShiftFollowsTheSatelliteComingAndGoing() throws Exception
    {
        TLEDatabase db = new TLEDatabase();
        db.initialize();
        OrbitTrackedObject sat = db.getSatelliteEntryById(90002);
        // 19.058 degrees east, given in degrees west.
        OrbitObserver qth = new OrbitObserver("N0CALL", 47.477, -19.058, 140);
        // From below the horizon, to a pass long enough to be coming and going a minute in.
        double daynum = Predictor.getCurrentDaynum();
        Timestamp aos, los;
        do {
            // Starts 0.014 day, about 20 minutes, past the last LOS, so FindAOS looks for a new
            // pass rather than landing mid-pass.
            daynum = Predictor.Timestamp2Daynum(Predictor.FindLOS2(sat.getTle(), qth, daynum)) + 0.014;
            aos = Predictor.FindAOS(sat.getTle(), qth, daynum);
            los = Predictor.FindLOS2(sat.getTle(), qth, Predictor.Timestamp2Daynum(aos));
        } while (los.getTime() - aos.getTime() < 300000);
        // PassPredictor takes east longitude, so the sign flips. daynum times 86400000 gives
        // milliseconds since the epoch, so daynum counts days from it.
        assertEquals(new PassPredictor(sat.getTle().getElementSet(), new GroundStationPosition(47.477, 19.058, 140))
                .nextSatPass(new Timestamp(Math.round(daynum * 86400000.0))).getStartTime(), aos);

        double minute = 1.0 / 1440;
        SatellitePosition coming = Predictor.getSatellitePosition(sat.getTle(), qth, Predictor.Timestamp2Daynum(aos) + minute);
        SatellitePosition going = Predictor.getSatellitePosition(sat.getTle(), qth, Predictor.Timestamp2Daynum(los) - minute);
        assertTrue(coming.dir_el > 0 && going.dir_el > 0);

        SatelliteRadio in = Predictor.CalcDoppler(145.99, 437.8, coming);
        // While approaching, the downlink rises, but by less than an 8 km/s shift, about 0.0117
        // MHz at 437.8 MHz.
        assertTrue(in.downlink_dopp > 437.8 && in.downlink_dopp < 437.8 * (1 + 8 / 299792.458));
        // The uplink is lowered while approaching, so the upward shift brings it back to nominal
        // at the satellite.
        assertTrue(in.uplink_dopp < 145.99);
        SatelliteRadio out = Predictor.CalcDoppler(145.99, 437.8, going);
        assertTrue(out.downlink_dopp < 437.8);
        assertTrue(out.uplink_dopp > 145.99);
        // The satellite hears the nominal uplink: the shift on the way up undoes the correction.
        assertEquals(145.99, out.uplink_dopp * (1 - going.range_rate / 299792.458), 1e-9);
    }
}
