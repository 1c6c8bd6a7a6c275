/*
 * Ties the general perform-function datafield to the ADCS function list. The decoded function id
 * is looked up in ADCSFunctions, so ids 3 and 7 come back named and any other id as an unnamed
 * value that carries its number.
 */
package soltavik.telemetry.packet.datafield.ADCS;

import java.io.Serializable;

import soltavik.telemetry.packet.datafield.General.Soltavik_PacketDF_PerFunc;
import soltavik.telemetry.packet.datafield.generalMasat1FunctionEnumInterface;

/**
 * The perform-function datafield of the ADCS.
 */
public final class Soltavik_PacketDF_ADCS_PerFunc extends Soltavik_PacketDF_PerFunc implements Serializable
{
    public Soltavik_PacketDF_ADCS_PerFunc(byte[] data)
    {
        super(data);
    }

    @Override
    public generalMasat1FunctionEnumInterface getFunctions()
    {
        return ADCSFunctions.getFunction(getFunctionIDNumber());
    }
}
