/*
 * Builds the borderless start-up window: the program name in bold, the version, a percentage
 * progress bar and one line for the latest message, stacked in a single column. Its setters only
 * change the text or value of these widgets.
 */
package Application;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * The loader window: the program's name and version, a progress bar and the latest message.
 */
public class ApplicationLoaderFrame extends JFrame
{
    private JLabel programNameLabel = new JLabel();
    private JLabel programVersionLabel = new JLabel();
    /**
     * The 0 to 100 range matches the percentage that the loader task reports.
     */
    private JProgressBar progressBar = new JProgressBar(0, 100);
    /**
     * A single space gives the empty label its text height, so the layout does not shift when the
     * first message arrives.
     */
    private JLabel logMessageLabel = new JLabel(" ");

    public ApplicationLoaderFrame()
    {
        setUndecorated(true);
        programNameLabel.setFont(programNameLabel.getFont().deriveFont(Font.BOLD, 18f));
        progressBar.setStringPainted(true);

        JPanel content = new JPanel(new GridLayout(0, 1, 0, 8));
        content.setBorder(BorderFactory.createEmptyBorder(16, 16, 16, 16));
        content.add(programNameLabel);
        content.add(programVersionLabel);
        content.add(progressBar);
        content.add(logMessageLabel);
        getContentPane().add(content, BorderLayout.CENTER);
        setSize(420, 180);
    }

    public void setProgramName(String name)
    {
        programNameLabel.setText(name);
    }

    public void setProgramVersion(String version)
    {
        programVersionLabel.setText("Version: " + version);
    }

    public void setProgress(int progress)
    {
        progressBar.setValue(progress);
    }

    public void setLogMessage(String message)
    {
        logMessageLabel.setText(message);
    }
}
