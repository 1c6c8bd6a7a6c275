package soltavik.telemetry.packet.datafield.OBC;

import java.io.Serializable;

import soltavik.telemetry.packet.datafield.Soltavik_TCTMPacketDatafield;

/**
 * The datafield of the command that sets the on-board time. Nothing tells its byte layout, so it
 * keeps the raw bytes and decodes no values.
 */
public final class Soltavik_PacketDF_OBC_SetOnBoardTime extends Soltavik_TCTMPacketDatafield implements Serializable
{
    public Soltavik_PacketDF_OBC_SetOnBoardTime(byte[] data)
    {
        super(data);
    }
}
