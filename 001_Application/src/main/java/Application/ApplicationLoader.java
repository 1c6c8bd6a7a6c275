/*
 * Shows a loader window while an ApplicationLoaderTask brings up the program's components, then
 * swaps it for the main window. The task reports back through property-change events, which move
 * the progress bar, and on the DONE state hand control to the main window. The same loader window
 * is shown again during shutdown, while each component is stopped before the JVM exits.
 * registerMainUserInterface must be called before loading finishes or unloading starts, because
 * both paths use the stored main window.
 */
package Application;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class ApplicationLoader implements PropertyChangeListener
{

    /**
     * Reused for both the start-up progress display and the shutdown message.
     */
    private ApplicationLoaderFrame loaderView;
    private ApplicationLoaderTask loaderModel;
    private JFrame mainUI;


    public ApplicationLoader()
    {
        loaderView = new ApplicationLoaderFrame();
        loaderModel = new ApplicationLoaderTask();
    }

    /**
     * 
     * @param mainUI
     */
    public void registerMainUserInterface(JFrame mainUI)
    {
        this.mainUI = mainUI;
    }


    /**
     * @param applicationComponentList
     */
    public void loadComponents(List<LoadableComponentInterface> applicationComponentList)
    {
        //Schedule a job for the event dispatch thread:
        //creating and showing this application's GUI.
        SwingUtilities.invokeLater(new Runnable()
        {
            // Only the window set-up runs later on the event dispatch thread, so the task below
            // may already be running before the window is visible.
            @Override
            public void run()
            {
                loaderView.setTitle("Ground Station Client - " + GNDClient.PROGRAM_VERSION);
                loaderView.setProgramName(GNDClient.PROGRAM_NAME);
                loaderView.setProgramVersion(GNDClient.PROGRAM_VERSION);
                loaderView.setProgress(0);
                loaderView.setLogMessage("Application started.");
                loaderView.setLocationRelativeTo(null);
                loaderView.setVisible(true);
            }
        });

        loaderModel.registerApplicationLoaderFrame(loaderView);
        loaderModel.registerApplicationComponentList(applicationComponentList);
        loaderModel.addPropertyChangeListener(this);
        loaderModel.execute();
    }

    /**
     * 
     * @param applicationComponentList
     */
    public void unloadComponents(List<LoadableComponentInterface> applicationComponentList)
    {
        // Components are shut down one after another in list order on the calling thread, and
        // System.exit(0) means this method never returns.
        mainUI.setVisible(false); // elrejtjük a főablakot
        loaderView.setLogMessage("Shutting down...");
        loaderView.setVisible(true);
        for (LoadableComponentInterface comp : applicationComponentList)
        {
            comp.shutdown();
        }
        loaderView.setVisible(false);
        System.exit(0); // lezárjuk a programot
    }



    /**
     *
     * @param evt
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Every property change refreshes the progress, but only the DONE state switches from the
        // loader window to the main window.
        loaderView.setProgress(loaderModel.getProgress());
        switch(loaderModel.getState())
        {
            case DONE :
                //Close the GUI:
                loaderView.setVisible(false);
                mainUI.setVisible(true);
                break;
            default : break;
        }
    }
}
