package soltavik.telemetry.packet.datafield.General;

import java.io.Serializable;

import soltavik.telemetry.packet.datafield.Soltavik_TCTMPacketDatafield;
import soltavik.telemetry.packet.datafield.generalMasat1FunctionEnumInterface;

/**
 * The perform-function datafield. Bytes 0..3 are the password, so the function id is byte 4.
 */
public class Soltavik_PacketDF_PerFunc extends Soltavik_TCTMPacketDatafield implements Serializable
{
    /**
     * Position of the function id within the {@link #data} field.
     */
    public static final int FUNCTION_ID_POSITION = PASSWORD_LENGTH;

    public Soltavik_PacketDF_PerFunc()
    {
        super();
    }

    public Soltavik_PacketDF_PerFunc(byte[] data)
    {
        super(data);
    }

    /**
     * @return The function id, 0..255.
     */
    public int getFunctionIDNumber()
    {
        return data[FUNCTION_ID_POSITION] & 0xFF;
    }

    /**
     * A subsystem whose functions have names overrides this; here the function shows as its
     * number.
     *
     * @return The function this packet names.
     */
    public generalMasat1FunctionEnumInterface getFunctions()
    {
        return new generalMasat1FunctionEnumInterface.Unnamed(getFunctionIDNumber());
    }
}
