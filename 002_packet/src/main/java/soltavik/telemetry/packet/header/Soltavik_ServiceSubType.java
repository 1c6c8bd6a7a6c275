package soltavik.telemetry.packet.header;

/**
 * PUS service subtypes of a packet. A subtype code means something only together with its service
 * type, so the codes are mapped in {@link Soltavik_TCTMPacketHeader}; an unmapped pair decodes to
 * UNKNOWN.
 */
public enum Soltavik_ServiceSubType
{
    HOUSEKEEPING_PARAMETER_1_REPORT,
    HOUSEKEEPING_PARAMETER_2_REPORT,
    HOUSEKEEPING_PARAMETER_3_REPORT,
    PERFORM_FUNCTION,
    RESPONSE_FOR_PERFORM_FUNCTION,
    CHANGE_TIME_REPORT_GENERATION_RATE,
    SET_ONBOARD_TIME,
    FIRST_DOWNLINK_PART_REPORT,
    INTERMEDIATE_DOWNLINK_PART_REPORT,
    LAST_DOWNLINK_PART_REPORT,
    REPEAT_PARTS,
    REPEATED_PART_REPORT,
    UNKNOWN
}
