/*
 * Tests the datafield base class and the ADCS decoders through what they return: the sun-sensor
 * housekeeping values, response layouts picked by byte 0 and a selector byte, password and delay
 * writes that stay inside their bytes, and the byte and bit helpers at their sign and width
 * limits. Packets are built with the raw and decode helpers of PacketDecodingTest.
 */
package soltavik.telemetry.packet;

import static org.junit.Assert.*;
import static soltavik.telemetry.packet.PacketDecodingTest.*;

import java.sql.Timestamp;
import java.util.List;

import org.junit.Test;

import soltavik.telemetry.packet.datafield.ADCS.Soltavik_PacketDF_ADCS_HK3;
import soltavik.telemetry.packet.datafield.Soltavik_TCTMPacketDatafield;
import soltavik.telemetry.packet.datafield.Soltavik_TMDataValue;

public class DatafieldTest
{
    /**
     * Expects exactly values.length entries with ids counting up from firstId. A NaN expected
     * value skips only the value check, so a case can pin the few values it set and still check
     * every id.
     */
    static void assertValues(List<Soltavik_TMDataValue> list, int firstId, double... values)
    {
        assertEquals(values.length, list.size());
        for (int i = 0; i < values.length; i++)
        {
            assertEquals(firstId + i, list.get(i).getId());
            if (!Double.isNaN(values[i]))
            {
                assertEquals("value " + (firstId + i), values[i], list.get(i).getValue(), 1e-9);
            }
        }
    }

    @Test
    public void adcsHk3DecodesSunSensorValuesAndTakesTheReceivedTime()
    {
        // The first four datafield bytes are read least significant first, so 04 03 02 F1 gives
        // the unsigned 0xF1020304 that the test expects for id 203.
        Soltavik_GeneralTCTMPacket p = new Soltavik_GeneralTCTMPacket(
                raw(ADCS, 3, 129, 0x04, 0x03, 0x02, 0xF1, 0xFF, 7, 10, 0, -10, 1, 10, -128, 255));
        Soltavik_PacketDF_ADCS_HK3 hk3 = (Soltavik_PacketDF_ADCS_HK3) p.getDatafield();
        List<Soltavik_TMDataValue> list = hk3.getDataList();
        int[] ids = { 203, 202, 201, 195, 196, 194, 197, 193, 198, 192 };
        double[] values = { 0xF1020304L, 255, 7, 67.2337, 0.2097, -64.576, 6.9121, 64.576,
            -128 * 6.7024 + 0.2097, 2.490234375 };
        for (int i = 0; i < ids.length; i++)
        {
            assertEquals(ids[i], list.get(i).getId());
            assertEquals(values[i], list.get(i).getValue(), 1e-9);
            assertNull(list.get(i).getTimeStamp());
        }
        // Every value starts with a null timestamp, and setting the received time afterwards must
        // reach values fetched earlier.
        Timestamp t = new Timestamp(1_000_000L);
        p.setReceivedTime(t);
        assertEquals(t, list.get(9).getTimeStamp());
    }

    @Test
    public void adcsResponseLayoutFollowsByte0AndTheSelector()
    {
        // With byte 0 = 7 the response gives 13 values from id 147; bytes FF 38 read as a signed
        // big-endian 16-bit number give -200, and 01 F4 at bytes 24..25 give 500.
        int[] words = new int[26];
        words[0] = 7;
        words[1] = 85;
        words[2] = 0xFF;
        words[3] = 0x38;
        words[24] = 0x01;
        words[25] = 0xF4;
        assertValues(decode(ADCS, 8, 128, words).getDataList(), 147,
                25, -200, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 500);

        // With byte 0 = 3, byte 1 picks the layout: 1 starts at id 500, 2 at 510, 3 at 522 and 4
        // at 534 with two values. Selector 9, or byte 0 = 5, gives an empty list.
        words[0] = 3;
        words[1] = 1;
        words[8] = 0xC8;
        words[14] = 0xFE;
        double n = Double.NaN;
        assertValues(decode(ADCS, 8, 128, words).getDataList(), 500, n, n, n, 200, 254, n, n, n, n, 500);
        words[1] = 2;
        assertValues(decode(ADCS, 8, 128, words).getDataList(), 510, n, n, n, n, n, n, -512, n, n, n, n, 500);
        words[1] = 3;
        assertValues(decode(ADCS, 8, 128, words).getDataList(), 522, n, n, n, n, n, n, n, n, n, n, n, 500);
        words[1] = 4;
        assertValues(decode(ADCS, 8, 128, words).getDataList(), 534, n, n);
        words[1] = 9;
        assertValues(decode(ADCS, 8, 128, words).getDataList(), 0);
        words[0] = 5;
        assertValues(decode(ADCS, 8, 128, words).getDataList(), 0);
    }

    @Test
    public void passwordAndDelayKeepToTheirBytes()
    {
        Soltavik_TCTMPacketDatafield df = new Soltavik_TCTMPacketDatafield();
        // The longer password is cut to 4 bytes, and the 1-byte one overwrites only byte 0. Byte
        // 4, the function id, stays 0.
        df.setPassword(new byte[] { 1, 2, 3, 4, 5, 6 });
        df.setPassword(new byte[] { 9 });
        assertArrayEquals(new byte[] { 9, 2, 3, 4 }, df.getPassword());
        assertEquals(0, df.getData()[4]);

        // The delay is an unsigned 32-bit value in bytes 24..27, least significant first. -1 reads
        // back as 4294967295, 1 << 32 wraps to 0, and byte 23 is never touched.
        df.setExecutionDelayTime(-1);
        assertEquals(4294967295L, df.getExecutionDelayTime());
        assertEquals(0, df.getData()[23]);
        df.setExecutionDelayTime(1L << 32);
        assertEquals(0, df.getExecutionDelayTime());
        df.setExecutionDelayTime(0x01020304);
        assertEquals(4, df.getData()[24]);
        assertEquals(1, df.getData()[27]);
    }

    @Test
    public void byteReadersAtTheirEdges()
    {
        // The anonymous subclass with an instance initializer reaches the protected data and
        // readers. getLong reads 80 FF as 0xFF80, least significant byte first and unsigned.
        // getLongRev reads most significant byte first with the sign extended, so FF 38 is -200
        // and 7F FF is 32767.
        Soltavik_TCTMPacketDatafield df = new Soltavik_TCTMPacketDatafield(new byte[28])
        {
            {
                data[0] = (byte) 0x80;
                data[1] = (byte) 0xFF;
                data[2] = (byte) 0x38;
                data[3] = (byte) 0x7F;
                data[4] = (byte) 0xFF;
                assertEquals(0xFF80, getLong(0, 2));
                assertEquals(-200, getLongRev(1, 2));
                assertEquals(32767, getLongRev(3, 2));
            }
        };
        assertTrue(Soltavik_TCTMPacketDatafield.isBitSet(Long.MIN_VALUE, 63));
        assertFalse(Soltavik_TCTMPacketDatafield.isBitSet(Long.MAX_VALUE, 63));
        // Clearing bit 63 of -1 leaves Long.MAX_VALUE; setting bit 2 of 1 gives 5.
        assertEquals(Long.MAX_VALUE, Soltavik_TCTMPacketDatafield.setBit(-1L, 63, false));
        assertEquals(5, Soltavik_TCTMPacketDatafield.setBit(1, 2, true));
        assertEquals(28, df.getData().length);
    }
}
