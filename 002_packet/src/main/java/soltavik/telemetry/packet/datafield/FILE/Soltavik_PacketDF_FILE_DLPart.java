package soltavik.telemetry.packet.datafield.FILE;

import java.io.Serializable;

import soltavik.telemetry.packet.datafield.Soltavik_TCTMPacketDatafield;

/**
 * The datafield of an intermediate, repeated or last downlink part of a file. Nothing tells its
 * byte layout, so it keeps the raw bytes and decodes no values.
 */
public final class Soltavik_PacketDF_FILE_DLPart extends Soltavik_TCTMPacketDatafield implements Serializable
{
    public Soltavik_PacketDF_FILE_DLPart(byte[] data)
    {
        super(data);
    }
}
