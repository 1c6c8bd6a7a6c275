/*
 * Shows the names of the TLE databases read in a scrollable list; setDatabases() copies the names
 * into an array on the caller's thread and sets them on the event thread.
 */
package MainDesktop.GroundStation;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * The TLE databases read.
 */
public class GroundStationTleDatabasesPanel extends JPanel {

    final JList<String> databases = new JList<>();

    public GroundStationTleDatabasesPanel() {
        super(new BorderLayout());
        add(new JScrollPane(databases), BorderLayout.CENTER);
    }

    public void setDatabases(List<String> databaseNames) {
        String[] names = databaseNames.toArray(new String[0]);
        SwingUtilities.invokeLater(() -> databases.setListData(names));
    }
}
