/*
 * Checks that the loader task initializes the registered components in list order, then the
 * components their initialize returned. The brought components are appended to the registered
 * list, and progress reaches 100. Each test component records its name in a shared list and
 * returns its preset components.
 */
package Application;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ApplicationLoaderTaskTest
{
    static class Component implements LoadableComponentInterface
    {
        final String name;
        final List<String> initialized;
        final List<LoadableComponentInterface> brings;

        Component(String name, List<String> initialized, LoadableComponentInterface... brings)
        {
            this.name = name;
            this.initialized = initialized;
            this.brings = Arrays.asList(brings);
        }

        public String getLoadingComponentsName()
        {
            return name;
        }

        public List<LoadableComponentInterface> initialize()
        {
            initialized.add(name);
            return brings;
        }

        public void shutdown()
        {
        }
    }

    @Test
    public void initializesTheComponentsInOrderAndThoseTheyBring() throws Exception
    {
        // Synchronized because initialize may be called from a thread other than the test's.
        List<String> initialized = Collections.synchronizedList(new ArrayList<String>());
        Component brought = new Component("brought", initialized);
        List<LoadableComponentInterface> components = new ArrayList<LoadableComponentInterface>();
        components.add(new Component("first", initialized, brought));
        components.add(new Component("second", initialized));

        ApplicationLoaderTask task = new ApplicationLoaderTask();
        task.registerApplicationComponentList(components);
        task.execute();
        // Blocks until the task has finished, so the assertions below see its final state.
        task.get();

        // brought comes after second: components returned by initialize run after the whole
        // registered list, not right after the one that brought them.
        assertEquals(Arrays.asList("first", "second", "brought"), initialized);
        // The brought component joins the list that unloadComponents shuts down.
        assertSame(brought, components.get(2));
        assertEquals(100, task.getProgress());
    }
}
