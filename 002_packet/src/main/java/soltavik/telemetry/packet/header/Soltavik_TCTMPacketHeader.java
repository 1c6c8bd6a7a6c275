package soltavik.telemetry.packet.header;

import java.io.Serializable;

/**
 * The 4-byte packet header: byte 0 the APID, byte 1 the service type, byte 2 the service subtype,
 * byte 3 the acknowledgement flags (bit 0 acceptance, bit 3 execution). The bytes are kept as they
 * are, so a code that no value names still gives the same bytes back from {@link #getData()}.
 * This is the one place that maps codes to the enum values.
 */
public class Soltavik_TCTMPacketHeader implements Serializable
{
    public static final int HEADER_LENGTH = 4;

    private static final int ACCEPTANCE_BIT = 0;
    private static final int EXECUTION_BIT = 3;

    // PUS service type numbers.
    private static final Soltavik_ServiceType[] SERVICE_TYPES = {
        Soltavik_ServiceType.HOUSEKEEPING_AND_DIAGNOSTIC_DATA_REPORTING_SERVICE,
        Soltavik_ServiceType.FUNCTION_MANAGEMENT_SERVICE,
        Soltavik_ServiceType.TIME_MANAGEMENT_SERVICE,
        Soltavik_ServiceType.LARGE_DATA_TRANSFER_SERVICE };
    private static final int[] SERVICE_TYPE_CODES = { 3, 8, 9, 13 };

    // PUS subtype numbers under their service type; 128 and up are the mission's own subtypes.
    private static final Soltavik_ServiceSubType[] SERVICE_SUBTYPES = {
        Soltavik_ServiceSubType.HOUSEKEEPING_PARAMETER_1_REPORT,
        Soltavik_ServiceSubType.HOUSEKEEPING_PARAMETER_2_REPORT,
        Soltavik_ServiceSubType.HOUSEKEEPING_PARAMETER_3_REPORT,
        Soltavik_ServiceSubType.PERFORM_FUNCTION,
        Soltavik_ServiceSubType.RESPONSE_FOR_PERFORM_FUNCTION,
        Soltavik_ServiceSubType.CHANGE_TIME_REPORT_GENERATION_RATE,
        Soltavik_ServiceSubType.SET_ONBOARD_TIME,
        Soltavik_ServiceSubType.FIRST_DOWNLINK_PART_REPORT,
        Soltavik_ServiceSubType.INTERMEDIATE_DOWNLINK_PART_REPORT,
        Soltavik_ServiceSubType.LAST_DOWNLINK_PART_REPORT,
        Soltavik_ServiceSubType.REPEAT_PARTS,
        Soltavik_ServiceSubType.REPEATED_PART_REPORT };
    private static final int[] SERVICE_SUBTYPE_CODES = {
        3 << 8 | 25, 3 << 8 | 128, 3 << 8 | 129,
        8 << 8 | 1, 8 << 8 | 128,
        9 << 8 | 1, 9 << 8 | 128,
        13 << 8 | 1, 13 << 8 | 2, 13 << 8 | 3, 13 << 8 | 5, 13 << 8 | 6 };

    // APID 0 is the time packets' APID, as in CCSDS.
    private static final Soltavik_ApplicationProcessID[] APIDS = {
        Soltavik_ApplicationProcessID.TIME,
        Soltavik_ApplicationProcessID.OBC,
        Soltavik_ApplicationProcessID.EPS,
        Soltavik_ApplicationProcessID.COM,
        Soltavik_ApplicationProcessID.ADCS,
        Soltavik_ApplicationProcessID.BEACON,
        Soltavik_ApplicationProcessID.IMG,
        Soltavik_ApplicationProcessID.FILE };
    private static final int[] APID_CODES = { 0, 1, 2, 3, 4, 5, 6, 7 };

    private byte[] data;

    /**
     * Creates an empty header: all four bytes 0.
     */
    public Soltavik_TCTMPacketHeader()
    {
        data = new byte[HEADER_LENGTH];
    }

    /**
     * @param data The 4 header bytes, kept as passed.
     */
    public Soltavik_TCTMPacketHeader(byte[] data)
    {
        this.data = data;
    }

    private static <T> T decode(T[] values, int[] codes, int code, T unknown)
    {
        for (int i = 0; i < codes.length; i++)
        {
            if (codes[i] == code)
            {
                return values[i];
            }
        }
        return unknown;
    }

    public Soltavik_ApplicationProcessID getApid()
    {
        return decode(APIDS, APID_CODES, data[0] & 0xFF, Soltavik_ApplicationProcessID.UNKNOWN);
    }

    public Soltavik_ServiceType getServiceType()
    {
        return decode(SERVICE_TYPES, SERVICE_TYPE_CODES, data[1] & 0xFF, Soltavik_ServiceType.UNKNOWN);
    }

    public Soltavik_ServiceSubType getServiceSubType()
    {
        return decode(SERVICE_SUBTYPES, SERVICE_SUBTYPE_CODES, (data[1] & 0xFF) << 8 | (data[2] & 0xFF),
                Soltavik_ServiceSubType.UNKNOWN);
    }

    public Soltavik_Acknowledgement getAcceptanceAcknowledge()
    {
        return (data[3] & (1 << ACCEPTANCE_BIT)) != 0 ? Soltavik_Acknowledgement.ACK_ACCEPTANCE_FLAG
                : Soltavik_Acknowledgement.NACK_ACCEPTANCE_FLAG;
    }

    public void setAcceptanceAcknowledge(Soltavik_Acknowledgement ack)
    {
        setFlag(ACCEPTANCE_BIT, ack == Soltavik_Acknowledgement.ACK_ACCEPTANCE_FLAG);
    }

    public Soltavik_Acknowledgement getExecutionAcknowledge()
    {
        return (data[3] & (1 << EXECUTION_BIT)) != 0 ? Soltavik_Acknowledgement.ACK_EXECUTION_FLAG
                : Soltavik_Acknowledgement.NACK_EXECUTION_FLAG;
    }

    public void setExecutionAcknowledge(Soltavik_Acknowledgement ack)
    {
        setFlag(EXECUTION_BIT, ack == Soltavik_Acknowledgement.ACK_EXECUTION_FLAG);
    }

    private void setFlag(int bit, boolean state)
    {
        data[3] = (byte) (state ? data[3] | (1 << bit) : data[3] & ~(1 << bit));
    }

    /**
     * @return The live 4 header bytes.
     */
    public byte[] getData()
    {
        return data;
    }

    public void printBytes()
    {
        for (byte b : data)
        {
            System.out.print(String.format("0x%02X ", b));
        }
        System.out.println("");
    }

    public void print()
    {
        System.out.println("APID: " + getApid());
        System.out.println("Service type: " + getServiceType());
        System.out.println("Service subtype: " + getServiceSubType());
        System.out.println("Acknowledge: " + getAcceptanceAcknowledge() + ", " + getExecutionAcknowledge());
    }
}
