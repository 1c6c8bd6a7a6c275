/*
 * Loads every element set from the bundled database resources into a map keyed by catalogue
 * number, then turns each satellites.txt line whose number has an element set into a tracked
 * object. Call initialize once before any getter; until then the lists are empty, and the getters
 * hand out the live lists themselves.
 */
package OrbitPrediction.Repository;

import OrbitPrediction.OrbitTrackedObject;
import OrbitPrediction.OrbitTwoLineElement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The TLE databases shipped with the program (three-line element-set files) and the list of
 * satellites to track, satellites.txt: a catalogue number, the uplink and the downlink in MHz on
 * each line, # starting a comment.
 */
public class TLEDatabase
{
    private static final String[] DATABASES = { "amateur.txt", "cubesat.txt" };
    private static final String SATELLITES = "satellites.txt";

    private final List<String> databases = new ArrayList<String>();
    private final Map<Integer, OrbitTwoLineElement> elementSets = new HashMap<Integer, OrbitTwoLineElement>();
    private final List<OrbitTrackedObject> satellites = new ArrayList<OrbitTrackedObject>();

    /**
     * Reads the databases, then the satellites; a satellite with no element set is left out.
     */
    public void initialize()
    {
        try
        {
            for (String database : DATABASES)
            {
                List<String> lines = readLines(database);
                for (int i = 0; i + 2 < lines.size(); i += 3)
                {
                    OrbitTwoLineElement tle = new OrbitTwoLineElement(lines.get(i), lines.get(i + 1), lines.get(i + 2));
                    // A catalogue number seen again replaces the earlier set, so a later database
                    // overrides an earlier one.
                    elementSets.put(tle.getElementSet().getCatnum(), tle);
                }
                // A database is listed only after its whole file has parsed.
                databases.add(database);
            }
            for (String line : readLines(SATELLITES))
            {
                // A line with fewer than three fields, or a non-numeric field, throws out of
                // initialize. The last two fields are parsed only when the satellite is known.
                String[] fields = line.split("\\s+");
                int satelliteId = Integer.parseInt(fields[0]);
                OrbitTwoLineElement tle = elementSets.get(satelliteId);
                if (tle != null)
                {
                    satellites.add(new OrbitTrackedObject(tle, satelliteId,
                            Double.parseDouble(fields[1]), Double.parseDouble(fields[2])));
                }
            }
        }
        catch (IOException ex)
        {
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * @return The file's lines that are neither empty nor a comment, trimmed.
     */
    private List<String> readLines(String name) throws IOException
    {
        List<String> lines = new ArrayList<String>();
        // The resource name is resolved relative to this class's package.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                TLEDatabase.class.getResourceAsStream(name), StandardCharsets.US_ASCII)))
        {
            for (String line = reader.readLine(); line != null; line = reader.readLine())
            {
                // Only a line whose very first character is # counts as a comment. A line with
                // spaces before the # is kept.
                if (!line.trim().isEmpty() && !line.startsWith("#"))
                {
                    lines.add(line.trim());
                }
            }
        }
        return lines;
    }

    public List<String> getDatabasesAsList()
    {
        return databases;
    }

    public List<OrbitTrackedObject> getSatellitesAsList()
    {
        return satellites;
    }

    public OrbitTrackedObject getSatelliteEntryById(int satelliteId)
    {
        // Linear search that returns the first match. If the satellites list repeats a number, the
        // later entries are never found, and an unknown id gives null.
        for (OrbitTrackedObject satellite : satellites)
        {
            if (satellite.getSatelliteId() == satelliteId)
            {
                return satellite;
            }
        }
        return null;
    }
}
