package soltavik.telemetry.packet.datafield.TIME;

import java.io.Serializable;
import java.sql.Timestamp;

import soltavik.telemetry.packet.datafield.Soltavik_TCTMPacketDatafield;

/**
 * The datafield of the time report. Nothing tells its byte layout, so it keeps the raw bytes and
 * decodes no values.
 */
public final class Soltavik_PacketDF_TIME_TimeReport extends Soltavik_TCTMPacketDatafield implements Serializable
{
    public Soltavik_PacketDF_TIME_TimeReport(byte[] data, Timestamp receivedTime)
    {
        super(data);
    }
}
