package Application;

import java.util.List;

import javax.swing.SwingWorker;

/**
 * Initializes the registered components in list order away from the event thread, shows each
 * one's message on the loader window and moves the progress to 100. The components that an
 * initialize() brings are appended to the same list, so they are initialized in turn and shut
 * down with the others.
 */
public class ApplicationLoaderTask extends SwingWorker<Void, String>
{
    private ApplicationLoaderFrame loaderFrame;
    private List<LoadableComponentInterface> componentList;

    public void registerApplicationLoaderFrame(ApplicationLoaderFrame loaderFrame)
    {
        this.loaderFrame = loaderFrame;
    }

    public void registerApplicationComponentList(List<LoadableComponentInterface> componentList)
    {
        this.componentList = componentList;
    }

    @Override
    protected Void doInBackground()
    {
        // The size is read on every step, as initialize() may lengthen the list.
        for (int i = 0; i < componentList.size(); i++)
        {
            LoadableComponentInterface component = componentList.get(i);
            List<LoadableComponentInterface> brought = component.initialize();
            if (brought != null)
            {
                componentList.addAll(brought);
            }
            publish(component.getLoadingComponentsName());
            setProgress(100 * (i + 1) / componentList.size());
        }
        return null;
    }

    @Override
    protected void process(List<String> messages)
    {
        // No window is registered where the task runs without a display.
        if (loaderFrame != null)
        {
            loaderFrame.setLogMessage(messages.get(messages.size() - 1));
        }
    }
}
