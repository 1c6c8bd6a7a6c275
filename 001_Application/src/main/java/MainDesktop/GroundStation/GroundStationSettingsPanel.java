/*
 * Edits the ground station's position, the tracking switches and the radio number, loading them
 * from Options when built and writing them back in saveOptions(); the getters give the current
 * values to callers. The write-files box also sets GNDClient.LEVI_FILE at once, and the three
 * buttons call the TrackingController that registerTrackingController() supplies.
 */
package MainDesktop.GroundStation;

import Application.GNDClient;
import Application.Options;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The observer and the tracking switches, kept in Options, and the buttons that drive the
 * tracking controller.
 */
public class GroundStationSettingsPanel extends JPanel {

    /**
     * Latitude is bounded to -90..90 and longitude to -180..180, stepping 0.001 degrees; the
     * double initial values make these models hold Double values, which the getters cast to.
     */
    final JSpinner latitude = new JSpinner(new SpinnerNumberModel(47.47699, -90.0, 90.0, 0.001));
    final JSpinner longitude = new JSpinner(new SpinnerNumberModel(-19.05759, -180.0, 180.0, 0.001));
    final JSpinner altitude = new JSpinner(new SpinnerNumberModel(140.0, -500.0, 9000.0, 1.0));
    final JCheckBox angleCorrection = new JCheckBox("Angle correction (over the top)");
    final JCheckBox radioControl = new JCheckBox("Radio control");
    final JCheckBox antennaControl = new JCheckBox("Antenna control");
    /**
     * Integer values from 1 to 10; getRadioNumberToUse() casts the value to Integer.
     */
    final JSpinner radioNumber = new JSpinner(new SpinnerNumberModel(1, 1, 10, 1));
    final JCheckBox leviFile = new JCheckBox("Write radio.txt and rotator.txt");

    private TrackingController trackingController;

    public GroundStationSettingsPanel() {
        super(new GridLayout(0, 2, 8, 4));
        // The editor pattern shows five decimals, finer than the 0.001 step, so values typed or
        // loaded keep their precision on screen.
        latitude.setEditor(new JSpinner.NumberEditor(latitude, "0.00000"));
        longitude.setEditor(new JSpinner.NumberEditor(longitude, "0.00000"));
        readOptions();
        leviFile.addActionListener(e -> GNDClient.LEVI_FILE = leviFile.isSelected());

        JButton updateButton = new JButton("Update TLE database");
        JButton startButton = new JButton("Start tracking");
        JButton stopButton = new JButton("Stop tracking");
        // The prediction takes a while, so it runs away from the event thread.
        updateButton.addActionListener(e -> new Thread(trackingController::updateTleDb).start());
        // Each listener reads trackingController when clicked, so the controller may be registered
        // after construction but must be before the first click.
        startButton.addActionListener(e -> trackingController.startTracking());
        stopButton.addActionListener(e -> trackingController.stopTracking());

        add(new JLabel("Latitude (degrees north)"));
        add(latitude);
        add(new JLabel("Longitude (degrees west)"));
        add(longitude);
        add(new JLabel("Altitude (m)"));
        add(altitude);
        add(new JLabel("Radio number"));
        add(radioNumber);
        add(angleCorrection);
        add(antennaControl);
        add(radioControl);
        add(leviFile);
        add(updateButton);
        add(startButton);
        add(stopButton);
    }

    public void registerTrackingController(TrackingController trackingController) {
        this.trackingController = trackingController;
    }

    private void readOptions() {
        // Only latitude is tested: saveOptions() writes all eight options together, so its
        // presence is taken to mean all are stored; on a first run the spinner defaults and
        // unticked boxes stay.
        if (Options.getDoubleOption("GroundStation.latitude") != null) {
            latitude.setValue(Options.getDoubleOption("GroundStation.latitude"));
            longitude.setValue(Options.getDoubleOption("GroundStation.longitude"));
            altitude.setValue(Options.getDoubleOption("GroundStation.altitude"));
            angleCorrection.setSelected(Options.getBoolOption("GroundStation.angleCorrection"));
            radioControl.setSelected(Options.getBoolOption("GroundStation.radioControl"));
            antennaControl.setSelected(Options.getBoolOption("GroundStation.antennaControl"));
            radioNumber.setValue(Options.getIntegerOption("GroundStation.radioNumber"));
            leviFile.setSelected(Options.getBoolOption("GroundStation.leviFile"));
            // setSelected() fires no action event, so the flag is set here rather than by the
            // listener.
            GNDClient.LEVI_FILE = leviFile.isSelected();
        }
    }

    /**
     * Puts the panel's values into Options, to be saved with them.
     */
    public void saveOptions() {
        // These are the same keys readOptions() loads, so the next panel built restores what is
        // saved here.
        Options.setDoubleOption("GroundStation.latitude", getQthLatitude());
        Options.setDoubleOption("GroundStation.longitude", getQthLongitude());
        Options.setDoubleOption("GroundStation.altitude", getQthAltitude());
        Options.setBoolOption("GroundStation.angleCorrection", isAngleCorrectionEnabled());
        Options.setBoolOption("GroundStation.radioControl", isRadioControlEnabled());
        Options.setBoolOption("GroundStation.antennaControl", isAntennaControlEnabled());
        Options.setIntegerOption("GroundStation.radioNumber", getRadioNumberToUse());
        Options.setBoolOption("GroundStation.leviFile", leviFile.isSelected());
    }

    public double getQthLatitude() {
        return (Double) latitude.getValue();
    }

    public double getQthLongitude() {
        return (Double) longitude.getValue();
    }

    public double getQthAltitude() {
        return (Double) altitude.getValue();
    }

    public boolean isAngleCorrectionEnabled() {
        return angleCorrection.isSelected();
    }

    public boolean isRadioControlEnabled() {
        return radioControl.isSelected();
    }

    public boolean isAntennaControlEnabled() {
        return antennaControl.isSelected();
    }

    public int getRadioNumberToUse() {
        return (Integer) radioNumber.getValue();
    }
}
