package soltavik.telemetry.packet.datafield;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Superclass for all Datafield Objects to build a packet with. Provides some helper methods, like
 * {@link #getLong(int, int)}, {@link #getLongRev(int, int)}, {@link #setBit(long, int, boolean)},
 * {@link #isBitSet(long, int)}, {@link #setLong(long, int, int)}, {@link #getPassword()},
 * {@link #getExecutionDelayTime()}, {@link #setPassword(byte[])},
 * {@link #setExecutionDelayTime(long)}, {@link #getData()}, {@link #setData(byte[])},
 * {@link #printBytes()}, {@link #print()}, {@link #getDataList()}
 */
public class Soltavik_TCTMPacketDatafield implements Serializable
{
    /**
     * All {@link Soltavik_TCTMPacketDatafield} objects have a list of values they hold. The objects
     * getter method is {@link #getDataList()}.
     *
     * @serial
     */
    protected List<Soltavik_TMDataValue> TMDataValueList;
    /**
     * All {@link Soltavik_TCTMPacketDatafield} are assumed to have a Datafield of 28 byte. When a
     * {@link Soltavik_TCTMPacketDatafield} object is created with a byte array, the array is used as
     * it is, which can lead to errors if the length of the passed byte array is less or higher
     * than 28 byte.
     */
    public static final int DATAFIELD_LENGTH = 28;
    /**
     * Length of the password within the {@link #data} field.
     */
    public static final int PASSWORD_LENGTH = 4;
    /**
     * The byte array that will be sent via the radio channel.
     */
    protected byte[] data;


    /**
     * Creates a new {@link Soltavik_TCTMPacketDatafield} object and sets the byte array to 28 byte.
     */
    public Soltavik_TCTMPacketDatafield()
    {
        // Subclasses fill this list in their constructors, so it starts empty and is never null
        // for objects built here.
        TMDataValueList = new ArrayList<Soltavik_TMDataValue>();
        // Zero-filled, so the password, the delay and every field read as 0 until they are set.
        this.data = new byte[DATAFIELD_LENGTH];
    }

    /**
     * Creates an object with a given byte array.
     *
     * @param data The byte array of the packet datafield.
     */
    public Soltavik_TCTMPacketDatafield(byte[] data)
    {
        TMDataValueList = new ArrayList<Soltavik_TMDataValue>();
        // The array is kept as passed, not copied. An array shorter than 28 bytes makes fixed
        // offsets such as 24 throw ArrayIndexOutOfBoundsException.
        this.data = data;
    }


    /**
     * Simple print method to show all bytes correctly with leading 0s if necessary.
     */
    public void printBytes()
    {
        for (byte b : data)
        {
            // Formatter treats a negative Byte as unsigned, so -1 prints as 0xFF rather than
            // 0xFFFFFFFF.
            System.out.print(String.format("0x%02X ", b));
        }
        System.out.println("");
    }

    /**
     * Simple print method; the base datafield has nothing to show.
     */
    public void print()
    {
        System.out.println("Empty Datafield");
    }

    /**
     * Sets the datafields first 4 byte with the given array of bytes. If the length is less than 4,
     * the remaining bytes stay unchanged.
     *
     * @param pwd The password represented in a byte array.
     */
    public void setPassword(byte[] pwd)
    {
        if (pwd != null)
        {
            // At most 4 bytes are copied. A longer pwd is cut to its first 4, an empty one changes
            // nothing, and null is ignored.
            System.arraycopy(pwd, 0, data, 0, pwd.length <= PASSWORD_LENGTH ? pwd.length
                    : PASSWORD_LENGTH);
        }
    }

    /**
     * Returns the password part of the data array. It is always four bytes long from position 0 -
     * 3.
     *
     * @return The password.
     */
    public byte[] getPassword()
    {
        // This is a fresh copy, so changing the returned array does not touch data.
        byte[] pwd = new byte[PASSWORD_LENGTH];
        System.arraycopy(data, 0, pwd, 0, PASSWORD_LENGTH);
        return pwd;
    }

    /**
     * Sets the execution delay time of the datafield to a given value. The time must be between 0
     * and 2^32. Datasize is 4 byte.
     *
     * @param delay The delay time.
     */
    public void setExecutionDelayTime(long delay)
    {
        // Bytes 24..27 are the last four of the 28-byte field. Only the low 32 bits survive: 2^32
        // is stored as 0, and -1 is stored as FF FF FF FF and read back as 4294967295.
        setLong(delay, /* 24 = max package length - 4: */24, 4);
    }

    /**
     * Reads the delay time value from the byte array. On starting position max package length - 4
     * which is 24, 4 bytes will be read and interpreted to a long.
     *
     * @return The delay time.
     */
    public long getExecutionDelayTime()
    {
        // Read unsigned, so the result is always 0..4294967295.
        return this.getLong(24, 4);
    }

    /**
     * Sets a long value, but only the first length byte will be set in the byte array.
     *
     * @param number The number to set as long.
     * @param start  The start position of the byte array.
     * @param length The length of the byte array to set.
     */
    protected void setLong(long number, int start, int length)
    {
        // Least significant byte first: 0x01020304 with length 4 writes 04 03 02 01. Higher bytes
        // beyond length are dropped, and start + length must stay within data.
        for (int i = 0; i < length; i++)
        {
            data[start + i] = (byte) (number >>> (i * 8));
        }
    }

    /**
     * Converts length bytes, starting at start position, to a long (least significant byte
     * first).
     *
     * @param start  The start position of the byte array.
     * @param length The amount of bytes to read.
     * @return The interpreted integer.
     */
    protected long getLong(int start, int length)
    {
        long value = 0;
        for (int i = 0; i < length; i++)
        {
            // Masking with 0xFFL stops sign extension, so byte 0x80 adds 128, not -128. With
            // length 8 the last byte reaches the sign bit and the result can be negative.
            value += (data[start + i] & 0xFFL) << (8 * i);
        }
        return value;
    }

    /**
     * Converts the two bytes starting at start position to a long, most significant byte first.
     * The most significant byte is taken as signed. The length parameter is not used.
     *
     * @param start  The start position of the byte array.
     * @param length The amount of bytes to read.
     * @return The interpreted integer.
     */
    protected long getLongRev(int start, int length)
    {
        // This reads big-endian, unlike getLong. Bytes FF 38 give (-1 << 8) + 0x38 = -200, and
        // bytes 01 F4 give 500. The range is -32768..32767.
        long value = data[start + 1] & 0xFFL;
        value += (long) data[start] << 8;
        return value;
    }

    /**
     * Checks whether a bit is set at a given position. Highest {@link Long#SIZE} bits can be
     * checked.
     *
     * @param src      The value to check the bit of.
     * @param position The position of the bit.
     * @return True if bit at the position is set.
     */
    public static boolean isBitSet(long src, int position)
    {
        // Java uses only the low 6 bits of the shift distance, so position 64 tests bit 0 and -1
        // tests bit 63.
        return (src & (1L << position)) != 0;
    }

    /**
     * Sets a bit at given position to the given state. Position can be between 0-{@link Long#SIZE}.
     *
     * @param src      The value to set.
     * @param position The position on which bit has to be set.
     * @param state    If true, bit will be set to 1, otherwise bit will be set to 0;
     * @return The src value with set bits.
     */
    public static long setBit(long src, int position, boolean state)
    {
        // The same shift masking applies: position 64 changes bit 0.
        if (state)
        {
            return src | (1L << position);
        } else
        {
            return src & ~(1L << position);
        }
    }

    /**
     * Common getter method for the data field. Returns the datafields {@link #data} field.
     *
     * @return The byte array datafield of this object.
     */
    public byte[] getData()
    {
        // This returns the live array, so the caller's writes change this datafield.
        return data;
    }

    /**
     * Common setter method for the data field. Sets the datafields {@link #data} field.
     *
     * @param data The data field byte array to set.
     */
    public void setData(byte[] data)
    {
        // The length is not checked, and values already placed in TMDataValueList are not rebuilt
        // from the new array.
        this.data = data;
    }

    /**
     * @return TMDataValueList
     */
    public List<Soltavik_TMDataValue> getDataList()
    {
        return this.TMDataValueList;
    }

    /**
     * sets the timestamps of all datavalues in the list
     */
    public void setReceivedTime(Timestamp receivedTime)
    {
        // Every value gets the same timestamp, and an empty list leaves nothing changed.
        for (Soltavik_TMDataValue value : this.TMDataValueList)
        {
            value.setTimeStamp(receivedTime);
        }
    }
}
