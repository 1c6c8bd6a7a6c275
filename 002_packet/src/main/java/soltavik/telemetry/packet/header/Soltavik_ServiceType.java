package soltavik.telemetry.packet.header;

/**
 * PUS service types of a packet. The codes are mapped in {@link Soltavik_TCTMPacketHeader}; a code
 * that no value names decodes to UNKNOWN.
 */
public enum Soltavik_ServiceType
{
    HOUSEKEEPING_AND_DIAGNOSTIC_DATA_REPORTING_SERVICE,
    FUNCTION_MANAGEMENT_SERVICE,
    TIME_MANAGEMENT_SERVICE,
    LARGE_DATA_TRANSFER_SERVICE,
    UNKNOWN
}
