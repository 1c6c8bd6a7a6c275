package soltavik.telemetry.packet.datafield.BEACON;

import java.io.Serializable;
import java.sql.Timestamp;

import soltavik.telemetry.packet.datafield.Soltavik_TCTMPacketDatafield;

/**
 * The datafield of the beacon housekeeping parameter 1 report. Nothing tells its byte layout, so
 * it keeps the raw bytes and decodes no values.
 */
public final class Soltavik_PacketDF_BEACON_HK1 extends Soltavik_TCTMPacketDatafield implements Serializable
{
    public Soltavik_PacketDF_BEACON_HK1(byte[] data, Timestamp receivedTime)
    {
        super(data);
    }
}
