/*
 * Perform-function datafield of the EPS. It only passes its raw bytes to the general
 * perform-function datafield and adds no decoding.
 */
package soltavik.telemetry.packet.datafield.EPS;

import java.io.Serializable;

import soltavik.telemetry.packet.datafield.General.Soltavik_PacketDF_PerFunc;

/**
 * The perform-function datafield of the EPS.
 */
public final class Soltavik_PacketDF_EPS_PerFunc extends Soltavik_PacketDF_PerFunc implements Serializable
{
    public Soltavik_PacketDF_EPS_PerFunc(byte[] data)
    {
        super(data);
    }
}
