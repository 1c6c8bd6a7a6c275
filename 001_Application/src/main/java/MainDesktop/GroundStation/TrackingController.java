/*
 * Runs real-time satellite tracking for one ground station. It keeps an observer location, a TLE
 * database and a calendar of upcoming passes sorted by AOS. A background thread takes the earliest
 * pass in the calendar and steps through it every 500 ms. Each step computes position and
 * Doppler-shifted frequencies, feeds the registered panels, optionally drives the radio and
 * rotator, and optionally writes radio.txt and rotator.txt. A PARKING, WAITING, TRACKING, LEAVING
 * state machine detects when the pass ends; the calendar is then rebuilt. The panels must be
 * registered and updateTleDb must run before startTracking, because the thread reads tleDatabase
 * and calendar entry 0.
 */
package MainDesktop.GroundStation;

import Application.GNDClient;
import Application.LoadableComponentInterface;

import CurrentTimeDisplay.CurrentTime;

import OrbitPrediction.OrbitAngleCorrection;
import OrbitPrediction.OrbitAngleCorrectionParameters;
import OrbitPrediction.OrbitObserver;
import OrbitPrediction.OrbitTrackedObject;
import OrbitPrediction.OrbitTwoLineElement;
import OrbitPrediction.Prediction.PassInformation;
import OrbitPrediction.Prediction.Predictor;
import OrbitPrediction.Prediction.SatellitePosition;
import OrbitPrediction.Prediction.SatelliteRadio;
import OrbitPrediction.Repository.TLEDatabase;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import mhk.logging.DebugLogger;

public class TrackingController implements LoadableComponentInterface {

	private TLEDatabase tleDatabase;
        private OrbitObserver qth;
	/**
	 * Replaced as a whole by generateOrbitCalendar, and read by the tracking thread and by
	 * getOrbitCalendar; volatile lets the thread see each new list.
	 */
	private volatile List<PassInformation> orbitCalendar;
	private GroundStationSettingsPanel gndSettingsPanel;
        private GroundStationTleDatabasesPanel gndDatabasesPanel;
        private GroundStationSatellitesPanel gndSatellitesPanel;
        private GroundStationPassPredictionsPanel gndPassPanel;
        private GroundStationRealTimeTrackingPanel gndRtPanel;
        private GroundStationAntennaPanel gndAntennaRotatorPanel;
	private GroundStationRadioPanel gndRadioPanel;
        
        /**
         * Set true by startTracking and false by shutdown or stopTracking; the tracking loop
         * checks it once per iteration.
         */
        private volatile boolean running;
        private Thread trackingThread;
        
        /**
         * Milliseconds slept after each tracking step, which sets the update rate.
         */
        private static final int TRACKING_CALC_DELAY = 500;
        
        private static enum TRACKING_STATE { PARKING, WAITING, TRACKING, LEAVING };

        /**
         * Start far outside any real angle, so the first reading differs by at least 2 and always
         * replaces them; for example, a first azimuth of 123 gives |-1000-123| >= 2, so lastAz
         * becomes 123.
         */
        private double lastAz = -1e3;
        private double lastEl = -1e3;
        /**
         * Azimuth bounds used for clamping in tracking and passed to
         * OrbitAngleCorrection.isConversionNeeded.
         */
        private static final int also_korlat = 0;
        private static final int felso_korlat = 360;
        /**
         * Number of successive passes predicted for each satellite per calendar build.
         */
        private static final int MAX_PASS_ITEMS = 10;
        
        /**
         * Kept across tracking() calls so a pass is followed over many steps; reset to PARKING
         * when the thread starts.
         */
        private TRACKING_STATE tr_state = TRACKING_STATE.PARKING;
        
        private File ouputFileRadio;
        private FileWriter    fileOutputStreamRadio = null;
        private BufferedWriter outputStreamRadio = null;
        private File ouputFileRotator;
        private FileWriter    fileOutputStreamRotator = null;
        private BufferedWriter outputStreamRotator = null;

	
	@Override
	public String getLoadingComponentsName() {
		return "Real-Time Tracking Controller initialized.";
	}

	@Override
	public List<LoadableComponentInterface> initialize() {
		List<LoadableComponentInterface> list = new LinkedList<>();
		qth = new OrbitObserver("N0CALL",47.47699, -19.05759, 140);
                orbitCalendar = new ArrayList<>();
		ouputFileRadio = new File("radio.txt");
                ouputFileRotator = new File("rotator.txt");
		return list;
	}

	@Override
	public void shutdown() {
		// Only clears the flag; the thread finishes its current step, including up to 500 ms of
		// sleep, before it exits.
		running = false;
	}

	public void registerGroundStationRealTimeTrackingPanel(GroundStationRealTimeTrackingPanel realTimePanel) {
		this.gndRtPanel = realTimePanel;
	}

	public void registerGroundStationPassPredictionsPanel(GroundStationPassPredictionsPanel gndPassPanel) {
		this.gndPassPanel = gndPassPanel;
	}

	public void registerGroundStationSettingsPanel(GroundStationSettingsPanel settingsPanel) {
		this.gndSettingsPanel = settingsPanel;
                // Gives the settings panel a back-reference to this controller.
                gndSettingsPanel.registerTrackingController(this);
	}

        public void registerGroundStationSatellitesPanel(GroundStationSatellitesPanel gndSatellitesPanel) {
            this.gndSatellitesPanel = gndSatellitesPanel;
        }

        public void registerGroundStationTleDatabasesPanel(GroundStationTleDatabasesPanel gndDatabasesPanel) {
            this.gndDatabasesPanel = gndDatabasesPanel;          
        }
        
        public void registerGroundStationAntennaPanel(GroundStationAntennaPanel gndAntennaRotatorPanel) {
          this.gndAntennaRotatorPanel = gndAntennaRotatorPanel;          
        }

	public void registerGroundStationRadioPanel(GroundStationRadioPanel gndRadioPanel) {
		this.gndRadioPanel = gndRadioPanel;
	}
        
        /**
         * Returns the current list object; a later calendar rebuild assigns a new list, so a
         * caller holding this reference keeps the old one.
         */
        public List<PassInformation> getOrbitCalendar() {
            return orbitCalendar;
        }

        /**
         * Builds a fresh TLE database and pushes its databases and satellites to their panels. It
         * then rebuilds the observer from the settings panel and regenerates the calendar. The
         * databases, satellites, settings and pass panels must all be registered first.
         */
        public void updateTleDb() {
            System.out.println("TLE UPDATED.");
            this.tleDatabase = new TLEDatabase();
            this.tleDatabase.initialize();
            gndDatabasesPanel.setDatabases(tleDatabase.getDatabasesAsList());
            gndSatellitesPanel.setSatellites(tleDatabase.getSatellitesAsList());
            qth = new OrbitObserver("N0CALL",gndSettingsPanel.getQthLatitude(),
		    gndSettingsPanel.getQthLongitude(), gndSettingsPanel.getQthAltitude());
            generateOrbitCalendar(tleDatabase, qth);
        }
        
        private static enum passProcessing {LOAD_NEW, TRACK, REMOVE_OLD, GENERATE_NEW_CALENDAR};
        
        /**
         * Each call creates and starts a new thread. The thread loads the satellite and correction
         * parameters of calendar entry 0 and calls tracking() until it returns false at the end of
         * the pass. It then rebuilds the calendar and loads the new entry 0.
         */
        public void startTracking() {
            trackingThread = new Thread() {
                public void run() {
                    passProcessing passState = passProcessing.LOAD_NEW;
                    OrbitTrackedObject satelliteEntryById = null;
                    OrbitAngleCorrectionParameters oacp = null;
                    tr_state = TRACKING_STATE.PARKING;
                    while(running) {
                        // Entry 0 is the earliest pass, so the calendar must hold at least one
                        // entry while the thread runs.
                        gndRtPanel.addPassInformation(orbitCalendar.get(0));
                        switch(passState) {

                            case LOAD_NEW:
                                satelliteEntryById = tleDatabase.getSatelliteEntryById(orbitCalendar.get(0).satelliteId);
                                oacp = orbitCalendar.get(0).oacp;
                                passState = passProcessing.TRACK;
                                break;

                            case TRACK:
                                if(!tracking(satelliteEntryById, oacp))
                                    passState = passProcessing.GENERATE_NEW_CALENDAR;
                                break;

                            case GENERATE_NEW_CALENDAR:
                                generateOrbitCalendar(tleDatabase, qth);
                                passState = passProcessing.LOAD_NEW;
                                break;
			    default:
				break;
                        }
                    }
                }
            };
            
            // Set before start so the new thread's first loop check passes.
            running = true;
            trackingThread.start();
        }
        
        public void stopTracking() {
            running = false;
            if(trackingThread != null) {
                // Interrupting cuts tracking's sleep short; join then waits at most one second,
                // and the method returns even if the thread is still alive.
                trackingThread.interrupt();
                try {
                    trackingThread.join(1000);
                } catch (InterruptedException ex) {
                    // Nem baj az ha nem sikerul leallitani...
                }
            }
        }
        
        /**
         * Performs one tracking step at the current time and returns false only when the LEAVING
         * state sees the pass end. It also sleeps TRACKING_CALC_DELAY before returning true.
         */
        private boolean tracking(
		OrbitTrackedObject satelliteEntryById,
		OrbitAngleCorrectionParameters oacp
        ) {
            OrbitTwoLineElement tle = satelliteEntryById.getTle();
            SatellitePosition satellitePosition = Predictor.getSatellitePosition(tle, qth, Predictor.getCurrentDaynum());
            double[] offsets = gndRtPanel.getOffsetFrequences();
            // The panel offsets are divided by 1e6 before being added, so an offset of 1500 adds
            // 0.0015 to the uplink; index 0 is uplink and index 1 is downlink.
            double upF = (satelliteEntryById.getUplink() + offsets[0] / 1e6);
            double dlF = (satelliteEntryById.getDownlink() + offsets[1] / 1e6);
            SatelliteRadio satelliteRadio = Predictor.CalcDoppler(upF, dlF, satellitePosition);

            double azCorr;
            double elCorr;

            double currentAz = satellitePosition.dir_az;
            double currentEl = satellitePosition.dir_el;

            // With correction on, the converted angles drive the state machine unclamped, while
            // the rotator value is clamped to 0..360.
            if (gndSettingsPanel.isAngleCorrectionEnabled()) {

                double[] convert = OrbitAngleCorrection.convert(satellitePosition.dir_az, satellitePosition.dir_el, oacp);

                azCorr = convert[0];
                elCorr = convert[1];
                
                currentAz = azCorr;
                currentEl = elCorr;

                if (azCorr > felso_korlat) {
                    azCorr = felso_korlat;
                }

                if (azCorr < also_korlat) {
                    azCorr = also_korlat;
                }

                // A 2-degree hysteresis means the held angle changes only on a large enough move.
                // With lastAz at 100, a new value of 101.5 leaves it at 100, while 102 replaces
                // it. This limits how often the rotator is commanded.
                if (Math.abs(lastAz - azCorr) >= 2.0) {
                    lastAz = azCorr;
                }

                if (Math.abs(lastEl - elCorr) >= 2.0) {
                    lastEl = elCorr;
                }
            } else {

                if (Math.abs(lastAz - satellitePosition.dir_az) >= 2.0) {
                    lastAz = satellitePosition.dir_az;
                }

                if (Math.abs(lastEl - satellitePosition.dir_el) >= 2.0) {
                    lastEl = satellitePosition.dir_el;
                }
            }

            // The corrected fields carry the held values, not the fresh ones.
            satellitePosition.dir_az_corr = lastAz;
            satellitePosition.dir_el_corr = lastEl;

            gndRtPanel.addSatellitePosition(satellitePosition);
            gndRtPanel.addSatelliteFrequency(satelliteRadio);

		if(gndSettingsPanel.isRadioControlEnabled())
			gndRadioPanel.trackFrequency(gndSettingsPanel.getRadioNumberToUse(), satelliteRadio.downlink_dopp, satelliteRadio.uplink_dopp);

        // FileWriter without append truncates, so each step rewrites both files with only the
        // latest values. %010.5f turns 145.12345 into 0145.12345.
        if(GNDClient.LEVI_FILE) {
            try {
                fileOutputStreamRadio = new FileWriter(
                    ouputFileRadio
                );

			   outputStreamRadio = new BufferedWriter(fileOutputStreamRadio);

                outputStreamRadio.write(String.format("%010.5f\r\n", satelliteRadio.downlink_dopp));
                outputStreamRadio.write(String.format("%010.5f\r\n", satelliteRadio.uplink_dopp));

                outputStreamRadio.close();

                fileOutputStreamRotator = new FileWriter(
                    ouputFileRotator
                );

                outputStreamRotator = new BufferedWriter(fileOutputStreamRotator);

                // Local copies are clamped so that only the file output is limited to az 0..360
                // and el 0..180; the held values stay unchanged. For az 45.6 and el 7.2 the line
                // is W046 007.
                double _lastAz = lastAz;
                double _lastEl = lastEl;
                if(_lastAz < also_korlat) _lastAz = also_korlat;
                if(_lastAz > felso_korlat) _lastAz = felso_korlat;
                if(_lastEl < 0.0) _lastEl = 0.0;
                if(_lastEl> 180.0) _lastEl = 180.0;

                outputStreamRotator.write(String.format("W%03.0f %03.0f\r\n", _lastAz, _lastEl));
                outputStreamRotator.close();
            } catch (IOException e) { };
        }




        // Elevation 180 is handled like the horizon at 0. WAITING starts once the satellite is
        // within 10 degrees of either edge, and TRACKING starts inside 0..180. LEAVING persists
        // until the satellite is more than 10 degrees outside that range.
        switch(tr_state) {
				case PARKING:
					// Check if now start tracking.
					if( currentEl < -10 ||
						currentEl > 190   ) {

							if(gndSettingsPanel.isAntennaControlEnabled())
                            gndAntennaRotatorPanel.trackAntennaParkingPosition();

					} else {
						tr_state = TRACKING_STATE. WAITING ;
					}
				break;
				case WAITING:
					// Check if now start tracking.
					if( currentEl < 0 ||
						currentEl > 180    ) {

							if(gndSettingsPanel.isAntennaControlEnabled()){
								// These assignments overwrite the shared held elevation, so the
								// next hysteresis comparison starts from the clamped value.
								if(currentEl > 180) lastEl = 180;
                            	if(currentEl <   0) lastEl = 0;
                            	gndAntennaRotatorPanel.trackAntenna(lastAz, lastEl);
							}

					} else {
						tr_state = TRACKING_STATE.TRACKING;
					}
				break;
				case TRACKING:
					// Check if the satellite is leaving.
					if( currentEl  <=0||
						currentEl  >=180    ) {

							tr_state = TRACKING_STATE.LEAVING;

					} else {
						if(gndSettingsPanel.isAntennaControlEnabled())
                            gndAntennaRotatorPanel.trackAntenna(lastAz, lastEl);
					}
				break;
				case LEAVING:
					// Check if the pass is over.
					if( currentEl >-10 &&
						currentEl < 190    ) {

							if(gndSettingsPanel.isAntennaControlEnabled()){
								if(currentEl > 180) lastEl = 180;
                            	if(currentEl <   0) lastEl = 0;
                            	gndAntennaRotatorPanel.trackAntenna(lastAz, lastEl);
							}

					} else {
						// Shutting down						
						if(gndSettingsPanel.isAntennaControlEnabled())
							gndAntennaRotatorPanel.trackAntennaParkingPosition();
						tr_state = TRACKING_STATE.PARKING;
						// Returning false makes the thread rebuild the calendar and pick the next
						// pass.
						return false;
					}
				break;
			}
                    
		// An interrupt ends the sleep early; the method still returns true, and the loop then sees
		// running is false.
		try { Thread.sleep(TRACKING_CALC_DELAY); } catch (InterruptedException ex) { }
		return true;
	}
	
	private void generateOrbitCalendar(TLEDatabase db, OrbitObserver qth) {
            // A new list is filled and then put in place, so the tracking thread never reads a
            // half-filled calendar; sorted by AOS, entry 0 is the earliest pass of any satellite.
            List<PassInformation> calendar = new ArrayList<>();
            List<OrbitTrackedObject> satellitesAsList = db.getSatellitesAsList();
            PassInformation pi;
            for(Iterator<OrbitTrackedObject> itr = satellitesAsList.iterator();itr.hasNext();) {
                // Each satellite's pass search starts from the current time.
                double daynum = Predictor.getCurrentDaynum();
                OrbitTrackedObject sat = itr.next();
                for(int i = 0;i < MAX_PASS_ITEMS;i++) {
                    pi = new PassInformation();
                    pi.satelliteName = sat.getTle().name;
                    pi.satelliteId  = sat.getSatelliteId();
                    pi.aos = Predictor.FindAOS(sat.getTle(), qth, daynum);
                    pi.los = Predictor.FindLOS2(sat.getTle(), qth, Predictor.Timestamp2Daynum(pi.aos));
                    // Pass length in minutes; 600000 ms between AOS and LOS gives 10.0.
                    pi.passLength = (pi.los.getTime() - pi.aos.getTime()) / 1000.0 / 60.0;
                    SatellitePosition satellitePosition = Predictor.getSatellitePosition(sat.getTle(), qth, Predictor.Timestamp2Daynum(pi.aos));
                    pi.visible = satellitePosition.visible;
                    pi.orbitNumber = satellitePosition.orbit;
                    // Row 0 holds azimuths and row 1 elevations sampled from AOS; these set the
                    // pass's correction parameters and its maximum elevation.
                    double[][] preliminaryPassAZELValues = Predictor.getPreliminaryPassAZELValues(sat.getTle(), qth, Predictor.Timestamp2Daynum(pi.aos));
                    pi.oacp = OrbitAngleCorrection.isConversionNeeded(preliminaryPassAZELValues[0], preliminaryPassAZELValues[1], also_korlat, felso_korlat);
                    pi.maxElevation = Predictor.FindMaxEl(preliminaryPassAZELValues[1]);
                    String logStr = "";
                    for(double d : preliminaryPassAZELValues[0]) {
                        logStr = logStr + String.format(" %+07.2f", d);
                    }
                    logStr = logStr + "\r\n";
                    for(double d : preliminaryPassAZELValues[1]) {
                        logStr = logStr + String.format(" %+07.2f", d);
                    }
                    logStr = logStr + "\r\n";
                    logStr = logStr + "Max EL: " + pi.maxElevation;
                    DebugLogger.log("["+CurrentTime.getCurrentDateString(CurrentTime.TIME_FORMAT.TIME_UTC)+"]\r\n PASS ("+i+"): \r\n" + logStr + "\r\n");
                    calendar.add(pi);
                    // Moving the next search 0.014 daynum past this LOS keeps FindAOS from
                    // returning the same pass again.
                    daynum = Predictor.Timestamp2Daynum(pi.los) + 0.014;
                }
            }
            calendar.sort(Comparator.comparing(p -> p.aos));
            orbitCalendar = calendar;
            // The pass panel receives the same list object that the tracking thread reads.
            gndPassPanel.updateTable(calendar);
	}
}
