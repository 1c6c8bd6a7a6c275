package Application;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Checks the program's registration before it loads. The public release needs none. A private
 * release cannot be registered in this build: it is always refused and the program ends.
 */
public class RegistrationControl
{
    public void checkRegistration(boolean privateRelease, Component parent)
    {
        if (privateRelease)
        {
            System.err.println("This private release is not registered.");
            JOptionPane.showMessageDialog(parent, "This private release is not registered.",
                    GNDClient.PROGRAM_NAME, JOptionPane.ERROR_MESSAGE);
            System.exit(1);
        }
    }
}
