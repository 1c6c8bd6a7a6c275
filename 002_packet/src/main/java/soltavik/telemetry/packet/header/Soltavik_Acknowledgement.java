package soltavik.telemetry.packet.header;

/**
 * The acceptance and execution acknowledgement flags that a telecommand's header asks for.
 */
public enum Soltavik_Acknowledgement
{
    ACK_ACCEPTANCE_FLAG,
    NACK_ACCEPTANCE_FLAG,
    ACK_EXECUTION_FLAG,
    NACK_EXECUTION_FLAG
}
