package soltavik.telemetry.packet.datafield.OBC;

import java.io.Serializable;
import java.sql.Timestamp;

import soltavik.telemetry.packet.datafield.Soltavik_TCTMPacketDatafield;

/**
 * The datafield of the OBC housekeeping parameter 2 report. Nothing tells its byte layout, so it
 * keeps the raw bytes and decodes no values.
 */
public final class Soltavik_PacketDF_OBC_HK2 extends Soltavik_TCTMPacketDatafield implements Serializable
{
    public Soltavik_PacketDF_OBC_HK2(byte[] data, Timestamp receivedTime)
    {
        super(data);
    }
}
