package soltavik.telemetry.packet.datafield.FILE;

import java.io.Serializable;

import soltavik.telemetry.packet.datafield.Soltavik_TCTMPacketDatafield;

/**
 * The datafield of the first downlink part of a file. Nothing tells its byte layout, so it keeps
 * the raw bytes and decodes no values.
 */
public final class Soltavik_PacketDF_FILE_FirstDLPart extends Soltavik_TCTMPacketDatafield implements Serializable
{
    public Soltavik_PacketDF_FILE_FirstDLPart(byte[] data)
    {
        super(data);
    }
}
