package soltavik.telemetry.packet.datafield.OBC;

import java.io.Serializable;

import soltavik.telemetry.packet.datafield.Soltavik_TCTMPacketDatafield;

/**
 * The datafield of the command that changes the time report generation rate. Nothing tells its
 * byte layout, so it keeps the raw bytes and decodes no values.
 */
public final class Soltavik_PacketDF_OBC_ChangeTimeReportGenerationRate extends Soltavik_TCTMPacketDatafield implements Serializable
{
    public Soltavik_PacketDF_OBC_ChangeTimeReportGenerationRate(byte[] data)
    {
        super(data);
    }
}
