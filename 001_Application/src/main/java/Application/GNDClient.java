/*
 * Starts the ground station client and holds the program-wide state that start-up and shutdown
 * share. main sets the Swing look and feel, loads stored options, and builds the time module, the
 * I/O resource manager and the main MDI window. It wires them to each other and puts them in one
 * component list, runs the registration check, then hands the list to an ApplicationLoader.
 * closeProgram saves the options and unloads the same list, so it depends on main having run
 * first.
 */
package Application;

import CurrentTimeDisplay.CurrentTime;

import IOResources.IOResourceManager;

import MainDesktop.MainMDI;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import mhk.audio.modem.AFSKDemodulator;

public class GNDClient
{
    public static boolean LEVI_FILE = false;

    /**
     * Passed both to the demodulator class and to the registration check.
     */
    public static final boolean PRIVATE_RELEASE = false;

    public final static String PROGRAM_NAME = "Ground Station Client";

    /**
     * Also used in the window titles here and in the loader window.
     */
    public final static String PROGRAM_VERSION = "2012. 04. 25.";

    private static List<LoadableComponentInterface> appComponents;
    private static ApplicationLoader appLoader;

    private static CurrentTime currentTimeModul;
    private static IOResourceManager ioResourceManager;
    private static MainMDI mainMDI;

    /**
     * Application entry point.
     *
     * @param args the command line arguments not in use
     */
    public static void main (String[] args)
    {

        setLookAndFeel();

        // Copies the release flag into the demodulator's static field before any component is
        // created.
        AFSKDemodulator.PRIVATE_RELEASE = PRIVATE_RELEASE;

        // Runs before the components are built, so stored option values are already loaded when
        // they are created.
        Options.readOptionsFile();

        appLoader = new ApplicationLoader();
        appComponents = new ArrayList<LoadableComponentInterface>();

        currentTimeModul = new CurrentTime();
        // The list order is also the shutdown order used by unloadComponents.
        appComponents.add(currentTimeModul);

        ioResourceManager = new IOResourceManager();
        appComponents.add(ioResourceManager);

        mainMDI = new MainMDI();
        mainMDI.setTitle("Ground Station Client - " + PROGRAM_VERSION);
        mainMDI.registerResourceManager(ioResourceManager);

        currentTimeModul.registerCurrentTimeDisplay(mainMDI);

        // The main window is added last, after it has been wired to the resource manager and the
        // time module.
        appComponents.add(mainMDI);

        appLoader.registerMainUserInterface(mainMDI);

        RegistrationControl rc = new RegistrationControl();
        // Runs before loading starts, so the loader window appears only after this call returns.
        rc.checkRegistration(PRIVATE_RELEASE, null);

        appLoader.loadComponents(appComponents);


    }



    /**
     * Mentések (adatok, beállítások) lezárása és a program bezárása.
     */
    public static void closeProgram()
    {
        Options.saveOptionsFile();

        appLoader.unloadComponents(appComponents);
    }


    /**
     * Funkció a kinézet beállítására. Ha elérhető, akkor beállítja a Nimbus
     * look-and-feel formát.
     */
    private static void setLookAndFeel()
    {
        // Stays true unless an installed look and feel named Nimbus is found, in which case the
        // system look and feel is used instead.
        boolean useDefault = true;
        try
        {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
            {
                if ("Nimbus".equals(info.getName()))
                {
                    UIManager.setLookAndFeel(info.getClassName());
                    // The Arial 11 default font is set only for Nimbus, not for the system
                    // fallback.
                    UIManager.getLookAndFeelDefaults().put("defaultFont", new Font("Arial", Font.PLAIN, 11));
                    useDefault = false;
                    break;
                }

            }
            if (useDefault)
            {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            }
        }
        catch (ClassNotFoundException ex) { }
        catch (InstantiationException ex) { }
        catch (IllegalAccessException ex) { }
        catch (UnsupportedLookAndFeelException ex) { }
    }
}
