/*
 * Registers real panels with the controller and initializes it before each test. The tests then
 * check the pass calendar, live tracking output to the panels and to radio.txt and rotator.txt,
 * and that stopping right after starting halts updates.
 */
package MainDesktop.GroundStation;

import static org.junit.Assert.*;

import Application.GNDClient;

import OrbitPrediction.Prediction.PassInformation;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TrackingControllerTest
{
    GroundStationSettingsPanel settings = new GroundStationSettingsPanel();
    GroundStationTleDatabasesPanel databases = new GroundStationTleDatabasesPanel();
    GroundStationSatellitesPanel satellites = new GroundStationSatellitesPanel();
    GroundStationPassPredictionsPanel passes = new GroundStationPassPredictionsPanel();
    GroundStationRealTimeTrackingPanel realTime = new GroundStationRealTimeTrackingPanel();
    GroundStationAntennaPanel antenna = new GroundStationAntennaPanel();
    GroundStationRadioPanel radio = new GroundStationRadioPanel();
    TrackingController controller = new TrackingController();

    @Before
    public void joinPanels()
    {
        controller.registerGroundStationSettingsPanel(settings);
        controller.registerGroundStationTleDatabasesPanel(databases);
        controller.registerGroundStationSatellitesPanel(satellites);
        controller.registerGroundStationPassPredictionsPanel(passes);
        controller.registerGroundStationRealTimeTrackingPanel(realTime);
        controller.registerGroundStationAntennaPanel(antenna);
        controller.registerGroundStationRadioPanel(radio);
        controller.initialize();
    }

    @After
    public void removeFiles()
    {
        // The leviFile button sets this static flag, which would otherwise leak into later tests.
        GNDClient.LEVI_FILE = false;
        new File("radio.txt").delete();
        new File("rotator.txt").delete();
    }

    @Test
    public void updateTleDbFillsThePanelsWithTenPassesASatellite() throws Exception
    {
        controller.updateTleDb();
        // An empty task run and waited for on the event thread flushes the panel updates posted
        // before it, so the assertions see them.
        SwingUtilities.invokeAndWait(() -> { });

        // 2 databases and 3 satellites, as loaded from the bundled resources.
        assertEquals(2, databases.databases.getModel().getSize());
        assertEquals(3, satellites.model.getRowCount());
        assertEquals("SAMPLE-2", satellites.model.getValueAt(1, 1));
        List<PassInformation> calendar = controller.getOrbitCalendar();
        // 30 passes, ten for each of the three satellites.
        assertEquals(30, calendar.size());
        assertEquals(30, passes.model.getRowCount());
        double highest = 0;
        Map<Integer, PassInformation> previous = new HashMap<>();
        for (int i = 0; i < calendar.size(); i++) {
            PassInformation pi = calendar.get(i);
            assertTrue(pi.aos.before(pi.los));
            // passLength is in minutes: the milliseconds between AOS and LOS divided by 60000.
            assertEquals((pi.los.getTime() - pi.aos.getTime()) / 60000.0, pi.passLength, 1e-9);
            assertTrue(pi.maxElevation <= 90);
            highest = Math.max(highest, pi.maxElevation);
            // Sorted by AOS, whichever satellite it is.
            assertFalse(i > 0 && pi.aos.before(calendar.get(i - 1).aos));
            // Keeps each satellite's previous pass, so every satellite's passes must come in order
            // and not overlap.
            PassInformation last = previous.put(pi.satelliteId, pi);
            assertTrue(last == null || last.los.before(pi.aos));
        }
        assertEquals(3, previous.size());
        // Degrees, not radians.
        assertTrue(highest > 10);
    }

    @Test
    public void trackingReachesThePanelsAndTheFiles() throws Exception
    {
        controller.updateTleDb();
        settings.antennaControl.setSelected(true);
        settings.radioControl.setSelected(true);
        settings.radioNumber.setValue(2);
        // doClick fires the button's listener, which must set the static flag checked next. The
        // files are read with it on.
        settings.leviFile.doClick();
        assertTrue(GNDClient.LEVI_FILE);

        controller.startTracking();
        // Gives the tracking loop over a second of running before it is stopped.
        Thread.sleep(1300);
        controller.stopTracking();
        SwingUtilities.invokeAndWait(() -> { });

        assertTrue(realTime.pass.getText().startsWith(controller.getOrbitCalendar().get(0).satelliteName));
        assertTrue(realTime.direction.getText().matches("-?\\d+\\.\\d / -?\\d+\\.\\d"));
        // Downlink and uplink in MHz with six decimals, downlink first.
        assertTrue(realTime.frequencies.getText().matches("43\\d\\.\\d{6} / 145\\.\\d{6}"));
        assertTrue(radio.command.getText().startsWith("Radio 2: downlink 43"));
        assertNotEquals("Antenna: -", antenna.command.getText());
        String radioFile = new String(Files.readAllBytes(new File("radio.txt").toPath()));
        // Two CRLF lines, downlink then uplink, each padded to four integer digits with five
        // decimals.
        assertTrue(radioFile, radioFile.matches("043\\d\\.\\d{5}\r\n0145\\.\\d{5}\r\n"));
        String rotatorFile = new String(Files.readAllBytes(new File("rotator.txt").toPath()));
        // One CRLF line: W, then two three-digit whole numbers separated by a space, so both
        // angles are non-negative.
        assertTrue(rotatorFile, rotatorFile.matches("W\\d{3} \\d{3}\r\n"));
    }

    @Test
    public void stopRightAfterStartEndsTracking() throws Exception
    {
        controller.updateTleDb();
        controller.startTracking();
        controller.stopTracking();
        // The label is reset on the event thread after stopping. Any update that still arrived
        // within the sleep below would overwrite the dash.
        SwingUtilities.invokeAndWait(() -> realTime.pass.setText("-"));
        Thread.sleep(700);
        SwingUtilities.invokeAndWait(() -> { });

        assertEquals("-", realTime.pass.getText());
    }
}
