package soltavik.telemetry.packet.datafield.ADCS;

import soltavik.telemetry.packet.datafield.generalMasat1FunctionEnumInterface;

/**
 * The ADCS functions whose responses {@link Soltavik_PacketDF_ADCS_PerFuncResp} decodes.
 */
public enum ADCSFunctions implements generalMasat1FunctionEnumInterface
{
    GET_ADCS_MATRIX(3),
    GET_ADCS_STATUS(7);

    private final int id;

    private ADCSFunctions(int id)
    {
        this.id = id;
    }

    /**
     * @param id The function id.
     * @return The named function, or one that shows its number when no name covers the id.
     */
    public static generalMasat1FunctionEnumInterface getFunction(int id)
    {
        for (ADCSFunctions function : values())
        {
            if (function.id == id)
            {
                return function;
            }
        }
        return new generalMasat1FunctionEnumInterface.Unnamed(id);
    }
}
