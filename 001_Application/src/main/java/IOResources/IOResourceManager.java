/*
 * Takes part in loading with its fixed message; initialize() returns an empty list, so the loader
 * appends nothing after it, and shutdown() has nothing to release.
 */
package IOResources;

import Application.LoadableComponentInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The program's I/O resources, loaded with the other components.
 */
public class IOResourceManager implements LoadableComponentInterface
{
    @Override
    public String getLoadingComponentsName()
    {
        return "I/O resources initialized.";
    }

    @Override
    public List<LoadableComponentInterface> initialize()
    {
        return new ArrayList<LoadableComponentInterface>();
    }

    @Override
    public void shutdown()
    {
    }
}
