package soltavik.telemetry.packet.header;

/**
 * The subsystem (application process) that sends or receives a packet. The codes are mapped in
 * {@link Soltavik_TCTMPacketHeader}; a code that no value names decodes to UNKNOWN.
 */
public enum Soltavik_ApplicationProcessID
{
    TIME,
    OBC,
    EPS,
    COM,
    ADCS,
    BEACON,
    IMG,
    FILE,
    UNKNOWN;

    /**
     * @return The subsystem's name as a packet list shows it.
     */
    public String getShortName()
    {
        return name();
    }
}
