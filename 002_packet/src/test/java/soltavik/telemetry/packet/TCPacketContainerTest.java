/*
 * Tests the telecommand container that wraps an array of packets: the subsystem, service and
 * command text it shows, and how its acknowledgement and delay setters write to every packet.
 */
package soltavik.telemetry.packet;

import static org.junit.Assert.*;
import static soltavik.telemetry.packet.PacketDecodingTest.*;

import org.junit.Test;

public class TCPacketContainerTest
{
    static Soltavik_TC_PacketContainer container(byte[]... packets)
    {
        Soltavik_GeneralTCTMPacket[] array = new Soltavik_GeneralTCTMPacket[packets.length];
        for (int i = 0; i < packets.length; i++)
        {
            array[i] = new Soltavik_GeneralTCTMPacket(packets[i]);
        }
        return new Soltavik_TC_PacketContainer(array);
    }

    @Test
    public void commandTextPerService()
    {
        // The password takes bytes 0..3, so function id 2 is byte 4; the next byte, 3, shows in
        // parentheses.
        Soltavik_TC_PacketContainer file = container(raw(FILE, 8, 1, 1, 2, 3, 4, 2, 3));
        assertEquals("FILE", file.getSubsystem());
        assertEquals("PERFORM_FUNCTION", file.getService());
        assertEquals("Function 2 (3)", file.getCommand());

        // ADCS function 7 has a name, while 9 falls back to the Unnamed text.
        assertEquals("GET_ADCS_STATUS", container(raw(ADCS, 8, 1, 0, 0, 0, 0, 7)).getCommand());
        assertEquals("Function 9", container(raw(ADCS, 8, 1, 0, 0, 0, 0, 9)).getCommand());

        // After file id 3 come four part ranges, each bound a 16-bit value read least significant
        // first: 01 00, 05 00 gives 1 - 5.
        Soltavik_TC_PacketContainer repeat = container(raw(FILE, 13, 5, 0, 0, 0, 0, 3, 1, 0, 5, 0, 8, 0, 8, 0));
        assertEquals("REPEAT_PARTS", repeat.getService());
        assertEquals("File: 3, (1 - 5 | 8 - 8 | 0 - 0 | 0 - 0)", repeat.getCommand());

        assertEquals("", container(raw(OBC, 9, 128)).getCommand());
    }

    @Test
    public void acknowledgementAndDelayAreSetOnEveryPacket()
    {
        // Flags byte 0x09 means bit 0 (acceptance) plus bit 3 (execution). The test expects it on
        // each of the three packets, and clearing acceptance leaves 0x08.
        Soltavik_TC_PacketContainer c = container(raw(OBC, 8, 1), raw(OBC, 8, 1), raw(OBC, 8, 1));
        assertFalse(c.isAcceptanceAck());
        assertFalse(c.isExecutionAck());
        c.setAcceptanceAck(true);
        c.setExecutionAck(true);
        c.setDelayTime(86400);
        for (Soltavik_GeneralTCTMPacket p : c.getPacketArray())
        {
            assertEquals(0x09, p.getData()[3]);
            assertEquals(86400, p.getDatafield().getExecutionDelayTime());
        }
        assertTrue(c.isAcceptanceAck());
        assertTrue(c.isExecutionAck());
        assertEquals(86400, c.getDelayTime());

        c.setAcceptanceAck(false);
        assertFalse(c.isAcceptanceAck());
        assertTrue(c.isExecutionAck());
        assertEquals(0x08, c.getPacketArray()[2].getData()[3]);
    }
}
