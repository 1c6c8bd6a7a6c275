package soltavik.telemetry.packet.datafield.FILE;

import java.io.Serializable;

import soltavik.telemetry.packet.datafield.Soltavik_TCTMPacketDatafield;

/**
 * The datafield of the command that asks for parts of a file again. After the password, byte 4 is
 * the file id, then come four ranges of part numbers, each a first and a last part of 2 bytes
 * (least significant first): bytes 5..20.
 */
public final class Soltavik_PacketDF_FILE_RepeatParts extends Soltavik_TCTMPacketDatafield implements Serializable
{
    private static final int FILE_ID_POSITION = PASSWORD_LENGTH;
    private static final int RANGES_POSITION = FILE_ID_POSITION + 1;

    public Soltavik_PacketDF_FILE_RepeatParts(byte[] data)
    {
        super(data);
    }

    /**
     * @return The file id, 0..255.
     */
    public int getFileId()
    {
        return data[FILE_ID_POSITION] & 0xFF;
    }

    /**
     * @param range The range, 1..4.
     * @return The first part number of that range.
     */
    public int getFirstPacket(int range)
    {
        return (int) getLong(RANGES_POSITION + (range - 1) * 4, 2);
    }

    /**
     * @param range The range, 1..4.
     * @return The last part number of that range.
     */
    public int getLastPacket(int range)
    {
        return (int) getLong(RANGES_POSITION + (range - 1) * 4 + 2, 2);
    }
}
