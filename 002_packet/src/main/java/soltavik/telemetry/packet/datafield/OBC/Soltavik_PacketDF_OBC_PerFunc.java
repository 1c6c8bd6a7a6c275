/*
 * Wraps the OBC's perform-function bytes. It does not override getFunctions, so the function shows
 * as its number.
 */
package soltavik.telemetry.packet.datafield.OBC;

import java.io.Serializable;

import soltavik.telemetry.packet.datafield.General.Soltavik_PacketDF_PerFunc;

/**
 * The perform-function datafield of the OBC.
 */
public final class Soltavik_PacketDF_OBC_PerFunc extends Soltavik_PacketDF_PerFunc implements Serializable
{
    public Soltavik_PacketDF_OBC_PerFunc(byte[] data)
    {
        super(data);
    }
}
