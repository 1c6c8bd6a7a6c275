package Application;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.CodeSource;
import java.util.HashMap;

/**
 * Static name-to-value store for settings. It is kept in memory and written as one serialized map
 * to options.dat. Callers must use the typed getter that matches the setter they used.
 */
public class Options
{
    private static final String optionFileName = "options.dat";

    /**
     * Each name has one entry with a slot for each type. Setting one type leaves the other slots
     * unchanged, so one name can hold several values. Without an explicit serialVersionUID,
     * changing this class can make an existing options file unreadable. Reading then keeps the
     * current options.
     */
    private static class OptionType implements Serializable
    {
        public Boolean bool = null;
        public Integer integer = null;
        public Double real = null;
        public String string = null;
        public Rectangle bounds = null;
    }


    /**
     * readOptionsFile replaces this map as a whole, so anything set before reading is lost.
     */
    private static HashMap<String, OptionType> optionContainer = new HashMap<String, OptionType>();

    /**
     * String (szöveg) típusú beállítás eltárolása.
     * @param name A tárolandó beállítás egyedi azonosítója.
     * @param value A tárolandó beállítás aktuális értéke.
     */
    public static void setStringOption(String name, String value)
    {
        // The entry is created on first use. A null value clears only this type's slot.
        OptionType option = optionContainer.get(name);
        if (option == null) {
            option = new OptionType();
            optionContainer.put(name, option);
        }
        option.string = value;
    }


    /**
     * String (szöveg) típusú beállítás visszaadása.
     * @param name A tárolandó beállítás egyedi azonosítója.
     * @return A tárolandó beállítás aktuális értéke.
     */
    public static String getStringOption(String name)
    {
        // Returns null both for an unknown name and for a name whose string slot was never set.
        String result = null;

        OptionType option = optionContainer.get(name);
        if (option != null) {
            result = option.string;
        }
        return result;
    }


    /**
     *
     * @param name A tárolandó beállítás egyedi azonosítója.
     * @param value A tárolandó beállítás aktuális értéke.
     */
    public static void setIntegerOption(String name, Integer value)
    {
        OptionType option = optionContainer.get(name);
        if (option == null) {
            option = new OptionType();
            optionContainer.put(name, option);
        }
        option.integer = value;
    }


    /**
     *
     * @param name A tárolandó beállítás egyedi azonosítója.
     * @return A tárolandó beállítás aktuális értéke.
     */
    public static Integer getIntegerOption(String name)
    {
        Integer result = null;

        OptionType option = optionContainer.get(name);
        if (option != null) {
            result = option.integer;
        }
        return result;
    }


    /**
     *
     * @param name A tárolandó beállítás egyedi azonosítója.
     * @param value A tárolandó beállítás aktuális értéke.
     */
    public static void setDoubleOption(String name, Double value)
    {
        OptionType option = optionContainer.get(name);
        if (option == null) {
            option = new OptionType();
            optionContainer.put(name, option);
        }
        option.real = value;
    }


    /**
     * bool típusú beállítás visszaakása.
     * @param name A tárolandó beállítás egyedi azonosítója.
     * @return A tárolandó beállítás aktuális értéke.
     */
    public static Boolean getBoolOption(String name)
    {
        Boolean result = null;

        OptionType option = optionContainer.get(name);
        if (option != null) {
            result = option.bool;
        }
        return result;
    }


    /**
     * Bool típusú beállítás értékének beállítása.
     * @param name A tárolandó beállítás egyedi azonosítója.
     * @param value A tárolandó beállítás aktuális értéke.
     */
    public static void setBoolOption(String name, Boolean value)
    {
        OptionType option = optionContainer.get(name);
        if (option == null) {
            option = new OptionType();
            optionContainer.put(name, option);
        }
        option.bool = value;
    }


    /**
     * Duplapontos valós szám típusú beállítás visszaadása.
     * @param name A tárolandó beállítás egyedi azonosítója.
     * @return A tárolandó beállítás aktuális értéke.
     */
    public static Double getDoubleOption(String name)
    {
        Double result = null;

        OptionType option = optionContainer.get(name);
        if (option != null) {
            result = option.real;
        }
        return result;
    }


    /**
     * Rectangle (határoló téglalap) típusú beállítás értékének beállítása.
     * @param name A tárolandó beállítás egyedi azonosítója.
     * @param value A tárolandó beállítás aktuális értéke.
     */
    public static void setBoundsOption(String name, Rectangle value)
    {
        OptionType option = optionContainer.get(name);
        if (option == null) {
            option = new OptionType();
            optionContainer.put(name, option);
        }
        option.bounds = value;
    }


    /**
     * Rectangle (határoló téglalap) típusú beállítás visszaadása.
     * @param name A tárolandó beállítás egyedi azonosítója.
     * @return A tárolandó beállítás aktuális értéke.
     */
    public static Rectangle getBoundsOption(String name)
    {
        Rectangle result = null;

        OptionType option = optionContainer.get(name);
        if (option != null) {
            result = option.bounds;
        }
        return result;
    }


    /**
     * Loads the map from options.dat in the directory that holds RegistrationControl's code
     * source: the jar's folder, or the parent of a class directory. A missing or unreadable file
     * leaves the current options untouched, and so does content that is not a HashMap.
     */
    public static void readOptionsFile()
    {
        try {
            CodeSource codeSource = RegistrationControl.class.getProtectionDomain().getCodeSource();
            // toURI().getPath() decodes escaped characters, so a location containing spaces still
            // resolves.
            File jarFile = new File(codeSource.getLocation().toURI().getPath());
            File file = new File(jarFile.getParentFile().getPath(), optionFileName);

            try (FileInputStream fileStream = new FileInputStream(file);
                 ObjectInputStream objectStream = new ObjectInputStream(fileStream)) {
                Object loaded = objectStream.readObject();
                if (loaded instanceof HashMap) {
                    optionContainer = (HashMap) loaded;
                }
            }
        }
        catch (IOException ex) {
        }
        catch (URISyntaxException ex) {
        }
        catch (ClassNotFoundException ex) {
        }
    }


    /**
     * Overwrites options.dat with the whole current map. Errors are caught here, so closeProgram
     * goes on to shut down even if saving fails.
     */
    public static void saveOptionsFile()
    {
        try {
            CodeSource codeSource = RegistrationControl.class.getProtectionDomain().getCodeSource();
            File jarFile = new File(codeSource.getLocation().toURI().getPath());
            File file = new File(jarFile.getParentFile().getPath(), optionFileName);

            // The map is written to a temporary file that only replaces options.dat once it is
            // whole, so a failed write keeps the last saved options.
            File temp = new File(file.getPath() + ".tmp");
            try (FileOutputStream fileStream = new FileOutputStream(temp);
                 ObjectOutputStream objectStream = new ObjectOutputStream(fileStream)) {
                // Every stored value must be serializable. The boxed types, String and Rectangle all
                // are.
                objectStream.writeObject(optionContainer);
            }
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        catch (IOException ex) {
        }
        catch (URISyntaxException ex) {
        }
    }
}
