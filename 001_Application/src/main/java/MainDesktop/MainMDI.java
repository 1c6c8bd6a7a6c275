/*
 * Builds the main frame and ties the ground-station panels to loading and closing. The constructor
 * lays five tabs into one internal frame and restores the saved window bounds;
 * displayCurrentTime() sets the bottom label; initialize() hands all seven panels to a new
 * TrackingController and returns it, so the loader initializes it in turn.
 */
package MainDesktop;

import Application.GNDClient;
import Application.LoadableComponentInterface;
import Application.Options;

import CurrentTimeDisplay.CurrentTimeDisplayInterface;

import IOResources.IOResourceManager;

import MainDesktop.GroundStation.GroundStationAntennaPanel;
import MainDesktop.GroundStation.GroundStationPassPredictionsPanel;
import MainDesktop.GroundStation.GroundStationRadioPanel;
import MainDesktop.GroundStation.GroundStationRealTimeTrackingPanel;
import MainDesktop.GroundStation.GroundStationSatellitesPanel;
import MainDesktop.GroundStation.GroundStationSettingsPanel;
import MainDesktop.GroundStation.GroundStationTleDatabasesPanel;
import MainDesktop.GroundStation.TrackingController;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The main window: a desktop pane holding the ground-station window, and the current UTC time at
 * the bottom. Its initialize() brings the tracking controller, joined to the ground-station
 * panels. Closing the window keeps its bounds and the settings in Options and closes the program.
 */
public class MainMDI extends JFrame implements LoadableComponentInterface, CurrentTimeDisplayInterface
{
    /**
     * The Options key under which the window's bounds are stored on close and read on the next
     * start.
     */
    private static final String BOUNDS_OPTION = "MainMDI.bounds";

    private final JLabel currentTimeLabel = new JLabel(" ");
    /**
     * Each panel is created once with the frame and kept in a final field, so the instances shown
     * in the tabs are the same ones passed to the tracking controller.
     */
    private final GroundStationSettingsPanel settingsPanel = new GroundStationSettingsPanel();
    private final GroundStationTleDatabasesPanel databasesPanel = new GroundStationTleDatabasesPanel();
    private final GroundStationSatellitesPanel satellitesPanel = new GroundStationSatellitesPanel();
    private final GroundStationPassPredictionsPanel passPanel = new GroundStationPassPredictionsPanel();
    private final GroundStationRealTimeTrackingPanel realTimePanel = new GroundStationRealTimeTrackingPanel();
    private final GroundStationAntennaPanel antennaPanel = new GroundStationAntennaPanel();
    private final GroundStationRadioPanel radioPanel = new GroundStationRadioPanel();

    private IOResourceManager ioResourceManager;
    private TrackingController trackingController;

    public MainMDI()
    {
        JPanel trackingTab = new JPanel();
        // A vertical box stacks the tracking, antenna and radio panels in one tab, in the order
        // added.
        trackingTab.setLayout(new BoxLayout(trackingTab, BoxLayout.Y_AXIS));
        trackingTab.add(realTimePanel);
        trackingTab.add(antennaPanel);
        trackingTab.add(radioPanel);

        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("Settings", settingsPanel);
        tabs.addTab("TLE databases", databasesPanel);
        tabs.addTab("Satellites", satellitesPanel);
        tabs.addTab("Pass predictions", passPanel);
        tabs.addTab("Tracking", trackingTab);

        // Resizable, maximizable and iconifiable, but not closable, so the ground-station window
        // cannot be removed from the desktop.
        JInternalFrame groundStationFrame = new JInternalFrame("Ground Station", true, false, true, true);
        groundStationFrame.add(tabs);
        groundStationFrame.setBounds(10, 10, 980, 520);
        // An internal frame is hidden until made visible, so without this the desktop would stay
        // empty.
        groundStationFrame.setVisible(true);
        JDesktopPane desktop = new JDesktopPane();
        desktop.add(groundStationFrame);

        getContentPane().add(desktop, BorderLayout.CENTER);
        getContentPane().add(currentTimeLabel, BorderLayout.SOUTH);

        // With no stored bounds, as on a first run, the frame takes a default 1024 by 640 size
        // centred on the screen.
        Rectangle bounds = Options.getBoundsOption(BOUNDS_OPTION);
        if (bounds != null)
        {
            setBounds(bounds);
        }
        else
        {
            setSize(1024, 640);
            setLocationRelativeTo(null);
        }
        // The frame does not close itself; the listener below decides what happens when the user
        // closes it.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                // The bounds stored here are the ones the constructor reads back on the next
                // start.
                Options.setBoundsOption(BOUNDS_OPTION, getBounds());
                settingsPanel.saveOptions();
                GNDClient.closeProgram();
            }
        });
    }

    public void registerResourceManager(IOResourceManager ioResourceManager)
    {
        this.ioResourceManager = ioResourceManager;
    }

    @Override
    public void displayCurrentTime(String currentTime)
    {
        // When registered with CurrentTime, this is called from its Swing timer on the event
        // thread, so the label is set directly.
        currentTimeLabel.setText(currentTime);
    }

    @Override
    public String getLoadingComponentsName()
    {
        return "Main window initialized.";
    }

    @Override
    public List<LoadableComponentInterface> initialize()
    {
        // The controller is made here rather than in the constructor, so it exists only once the
        // loader reaches this component.
        trackingController = new TrackingController();
        trackingController.registerGroundStationSettingsPanel(settingsPanel);
        trackingController.registerGroundStationTleDatabasesPanel(databasesPanel);
        trackingController.registerGroundStationSatellitesPanel(satellitesPanel);
        trackingController.registerGroundStationPassPredictionsPanel(passPanel);
        trackingController.registerGroundStationRealTimeTrackingPanel(realTimePanel);
        trackingController.registerGroundStationAntennaPanel(antennaPanel);
        trackingController.registerGroundStationRadioPanel(radioPanel);
        List<LoadableComponentInterface> brought = new ArrayList<LoadableComponentInterface>();
        // Returned in the list, the controller is appended by the loader and initialized after the
        // components already listed.
        brought.add(trackingController);
        return brought;
    }

    @Override
    public void shutdown()
    {
    }
}
