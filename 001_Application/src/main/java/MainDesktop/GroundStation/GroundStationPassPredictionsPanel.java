/*
 * Shows the predicted passes as a read-only table: updateTable() turns each PassInformation into a
 * row of text, with AOS and LOS as UTC date strings, and hands the finished rows to the event
 * thread, where setRows() replaces the table's contents.
 */
package MainDesktop.GroundStation;

import CurrentTimeDisplay.CurrentTime;

import OrbitPrediction.Prediction.PassInformation;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * The pass calendar.
 */
public class GroundStationPassPredictionsPanel extends JPanel {

    final DefaultTableModel model = new DefaultTableModel(
            new String[] { "Satellite", "Orbit", "AOS", "LOS", "Length (min)", "Max El (deg)", "Visible" }, 0);

    public GroundStationPassPredictionsPanel() {
        super(new BorderLayout());
        JTable table = new JTable(model);
        // DefaultTableModel reports Object.class for every column, so removing that editor makes
        // every cell read-only.
        table.setDefaultEditor(Object.class, null);
        // AOS and LOS hold full date and time strings, so these two columns are widened.
        table.getColumnModel().getColumn(2).setPreferredWidth(170);
        table.getColumnModel().getColumn(3).setPreferredWidth(170);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    /**
     * The rows are taken here, on the caller's thread.
     */
    public void updateTable(List<PassInformation> orbitCalendar) {
        Object[][] rows = new Object[orbitCalendar.size()][];
        for (int i = 0; i < rows.length; i++) {
            PassInformation pi = orbitCalendar.get(i);
            rows[i] = new Object[] { pi.satelliteName, pi.orbitNumber,
                CurrentTime.getDateString(CurrentTime.TIME_FORMAT.TIME_UTC, pi.aos),
                CurrentTime.getDateString(CurrentTime.TIME_FORMAT.TIME_UTC, pi.los),
                String.format("%.1f", pi.passLength), String.format("%.1f", pi.maxElevation),
                pi.visible ? "yes" : "no" };
        }
        SwingUtilities.invokeLater(() -> setRows(model, rows));
    }

    static void setRows(DefaultTableModel model, Object[][] rows) {
        // Clearing first makes each call a full replacement; an empty rows array leaves an empty
        // table.
        model.setRowCount(0);
        for (Object[] row : rows) {
            model.addRow(row);
        }
    }
}
