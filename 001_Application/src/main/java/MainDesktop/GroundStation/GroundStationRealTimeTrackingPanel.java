/*
 * Shows live tracking data in a two-column grid of captions and values, and holds the operator's
 * frequency offsets. Each add method formats its text on the caller's thread and sets the labels
 * on the event thread; getOffsetFrequences() reads the two spinners directly.
 */
package MainDesktop.GroundStation;

import CurrentTimeDisplay.CurrentTime;

import OrbitPrediction.Prediction.PassInformation;
import OrbitPrediction.Prediction.SatellitePosition;
import OrbitPrediction.Prediction.SatelliteRadio;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

/**
 * The pass being tracked, the satellite's direction and the pointing sent, the Doppler-corrected
 * frequencies, and the uplink and downlink offsets that the operator sets.
 */
public class GroundStationRealTimeTrackingPanel extends JPanel {

    final JLabel pass = new JLabel("-");
    final JLabel direction = new JLabel("-");
    final JLabel pointing = new JLabel("-");
    final JLabel frequencies = new JLabel("-");
    /**
     * Offsets run from -100000 to 100000 Hz in steps of 10 Hz; the double initial value makes the
     * model hold Double values, which getOffsetFrequences() casts to.
     */
    final JSpinner uplinkOffset = new JSpinner(new SpinnerNumberModel(0.0, -100000.0, 100000.0, 10.0));
    final JSpinner downlinkOffset = new JSpinner(new SpinnerNumberModel(0.0, -100000.0, 100000.0, 10.0));

    public GroundStationRealTimeTrackingPanel() {
        // Zero rows lets the grid grow by one row per caption and value pair, so the order of the
        // add() calls below pairs each caption with its value.
        super(new GridLayout(0, 2, 8, 4));
        add(new JLabel("Pass"));
        add(pass);
        add(new JLabel("Satellite az / el (deg)"));
        add(direction);
        add(new JLabel("Antenna pointing az / el (deg)"));
        add(pointing);
        add(new JLabel("Downlink / uplink (MHz)"));
        add(frequencies);
        add(new JLabel("Uplink offset (Hz)"));
        add(uplinkOffset);
        add(new JLabel("Downlink offset (Hz)"));
        add(downlinkOffset);
    }

    public void addPassInformation(PassInformation pi) {
        String text = String.format("%s, orbit %d: AOS %s, LOS %s, max el %.1f", pi.satelliteName, pi.orbitNumber,
                CurrentTime.getDateString(CurrentTime.TIME_FORMAT.TIME_UTC, pi.aos),
                CurrentTime.getDateString(CurrentTime.TIME_FORMAT.TIME_UTC, pi.los), pi.maxElevation);
        SwingUtilities.invokeLater(() -> pass.setText(text));
    }

    public void addSatellitePosition(SatellitePosition position) {
        String dir = String.format("%.1f / %.1f", position.dir_az, position.dir_el);
        String corr = String.format("%.1f / %.1f", position.dir_az_corr, position.dir_el_corr);
        // Both labels change in one runnable, so the satellite direction and the corrected
        // pointing shown always come from the same position.
        SwingUtilities.invokeLater(() -> {
            direction.setText(dir);
            pointing.setText(corr);
        });
    }

    public void addSatelliteFrequency(SatelliteRadio radio) {
        // Downlink comes first, matching the caption; six decimals in MHz show the frequency to
        // the hertz, so 145.8 becomes 145.800000.
        String text = String.format("%.6f / %.6f", radio.downlink_dopp, radio.uplink_dopp);
        SwingUtilities.invokeLater(() -> frequencies.setText(text));
    }

    /**
     * @return { uplink offset, downlink offset } in Hz.
     */
    public double[] getOffsetFrequences() {
        return new double[] { (Double) uplinkOffset.getValue(), (Double) downlinkOffset.getValue() };
    }
}
