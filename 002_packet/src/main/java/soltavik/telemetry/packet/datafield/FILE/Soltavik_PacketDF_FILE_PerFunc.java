package soltavik.telemetry.packet.datafield.FILE;

import java.io.Serializable;

import soltavik.telemetry.packet.datafield.General.Soltavik_PacketDF_PerFunc;

/**
 * The perform-function datafield of the file system: byte 5, after the function id, is the file
 * the function works on.
 */
public final class Soltavik_PacketDF_FILE_PerFunc extends Soltavik_PacketDF_PerFunc implements Serializable
{
    public Soltavik_PacketDF_FILE_PerFunc(byte[] data)
    {
        super(data);
    }

    /**
     * @return The file id, 0..255.
     */
    public int getFileId()
    {
        return data[FUNCTION_ID_POSITION + 1] & 0xFF;
    }
}
