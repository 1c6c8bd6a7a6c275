package MainDesktop.GroundStation;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * What the chosen radio is told to tune to. No radio is driven.
 */
public class GroundStationRadioPanel extends JPanel {

    final JLabel command = new JLabel("Radio: -");

    public GroundStationRadioPanel() {
        super(new BorderLayout());
        add(command, BorderLayout.CENTER);
    }

    public void trackFrequency(int radio, double downlink, double uplink) {
        String text = String.format("Radio %d: downlink %.6f MHz, uplink %.6f MHz", radio, downlink, uplink);
        SwingUtilities.invokeLater(() -> command.setText(text));
    }
}
