package soltavik.telemetry.packet.datafield;

import java.io.Serializable;

/**
 * A function that a perform-function packet names. Its toString is the command text that
 * packet lists show.
 */
public interface generalMasat1FunctionEnumInterface
{
    /**
     * A function id that no subsystem's functions name: it shows as its number.
     */
    public static final class Unnamed implements generalMasat1FunctionEnumInterface, Serializable
    {
        private final int id;

        public Unnamed(int id)
        {
            this.id = id;
        }

        @Override
        public String toString()
        {
            return "Function " + id;
        }
    }
}
