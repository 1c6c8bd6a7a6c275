package soltavik.telemetry.packet.datafield.EPS;

import java.io.Serializable;
import java.sql.Timestamp;

import soltavik.telemetry.packet.datafield.Soltavik_TCTMPacketDatafield;

/**
 * The datafield of the EPS housekeeping parameter 3 report. Nothing tells its byte layout, so it
 * keeps the raw bytes and decodes no values.
 */
public final class Soltavik_PacketDF_EPS_HK3 extends Soltavik_TCTMPacketDatafield implements Serializable
{
    public Soltavik_PacketDF_EPS_HK3(byte[] data, Timestamp receivedTime)
    {
        super(data);
    }
}
