package soltavik.telemetry.packet.datafield;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * One decoded telemetry value: its id, its value and the time its packet was received.
 */
public class Soltavik_TMDataValue implements Serializable
{
    private int id;
    private double value;
    private Timestamp timeStamp;

    /**
     * @param id        The telemetry value's id.
     * @param value     The decoded value.
     * @param timeStamp The time the packet was received, or null while it is not known.
     */
    public Soltavik_TMDataValue(int id, double value, Timestamp timeStamp)
    {
        this.id = id;
        this.value = value;
        this.timeStamp = timeStamp;
    }

    public int getId()
    {
        return id;
    }

    public double getValue()
    {
        return value;
    }

    public Timestamp getTimeStamp()
    {
        return timeStamp;
    }

    public void setTimeStamp(Timestamp timeStamp)
    {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString()
    {
        return id + " = " + value + " (" + timeStamp + ")";
    }
}
