package Application;

import java.util.List;

/**
 * A part of the program that the loader initializes behind the loader window and that is shut
 * down when the program closes.
 */
public interface LoadableComponentInterface
{
    /**
     * @return The message that the loader window shows once this component is initialized.
     */
    public String getLoadingComponentsName();

    /**
     * @return The further components that this one brings; the loader initializes them in turn.
     */
    public List<LoadableComponentInterface> initialize();

    public void shutdown();
}
