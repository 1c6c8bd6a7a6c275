package MainDesktop.GroundStation;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * What the antenna rotator is told: a pointing, or the parking position. No rotator is driven.
 */
public class GroundStationAntennaPanel extends JPanel {

    final JLabel command = new JLabel("Antenna: -");

    public GroundStationAntennaPanel() {
        super(new BorderLayout());
        add(command, BorderLayout.CENTER);
    }

    public void trackAntenna(double az, double el) {
        String text = String.format("Antenna: az %.1f, el %.1f", az, el);
        SwingUtilities.invokeLater(() -> command.setText(text));
    }

    public void trackAntennaParkingPosition() {
        SwingUtilities.invokeLater(() -> command.setText("Antenna: parking position"));
    }
}
