/*
 * Lists the satellites to track in a read-only table: setSatellites() builds one row per satellite
 * with its id, element-set name and frequencies, then replaces the table's contents on the event
 * thread through the pass panel's setRows().
 */
package MainDesktop.GroundStation;

import OrbitPrediction.OrbitTrackedObject;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * The satellites to track, with their frequencies.
 */
public class GroundStationSatellitesPanel extends JPanel {

    final DefaultTableModel model = new DefaultTableModel(
            new String[] { "Id", "Name", "Uplink (MHz)", "Downlink (MHz)" }, 0);

    public GroundStationSatellitesPanel() {
        super(new BorderLayout());
        JTable table = new JTable(model);
        // With the Object editor removed no cell can be edited, as the model reports every column
        // as Object.
        table.setDefaultEditor(Object.class, null);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    public void setSatellites(List<OrbitTrackedObject> satellites) {
        Object[][] rows = new Object[satellites.size()][];
        for (int i = 0; i < rows.length; i++) {
            OrbitTrackedObject sat = satellites.get(i);
            rows[i] = new Object[] { sat.getSatelliteId(), sat.getTle().name,
                String.format("%.4f", sat.getUplink()), String.format("%.4f", sat.getDownlink()) };
        }
        SwingUtilities.invokeLater(() -> GroundStationPassPredictionsPanel.setRows(model, rows));
    }
}
