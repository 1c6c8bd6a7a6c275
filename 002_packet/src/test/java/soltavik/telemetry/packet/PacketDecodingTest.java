/*
 * Tests how a 32-byte raw packet decodes its header enums and picks its datafield class, and that
 * it gives its bytes back unchanged. raw builds the bytes and decode returns the datafield; the
 * other test classes import both statically. Known APID, service and subtype combinations give a
 * subsystem class. Unmapped combinations, codes that no enum value names and packets of the wrong
 * length give the plain base datafield.
 */
package soltavik.telemetry.packet;

import static org.junit.Assert.*;

import org.junit.Test;

import soltavik.telemetry.packet.datafield.ADCS.Soltavik_PacketDF_ADCS_HK3;
import soltavik.telemetry.packet.datafield.ADCS.Soltavik_PacketDF_ADCS_PerFunc;
import soltavik.telemetry.packet.datafield.ADCS.Soltavik_PacketDF_ADCS_PerFuncResp;
import soltavik.telemetry.packet.datafield.BEACON.Soltavik_PacketDF_BEACON_HK1;
import soltavik.telemetry.packet.datafield.EPS.Soltavik_PacketDF_EPS_HK2;
import soltavik.telemetry.packet.datafield.FILE.Soltavik_PacketDF_FILE_DLPart;
import soltavik.telemetry.packet.datafield.FILE.Soltavik_PacketDF_FILE_FirstDLPart;
import soltavik.telemetry.packet.datafield.FILE.Soltavik_PacketDF_FILE_PerFunc;
import soltavik.telemetry.packet.datafield.FILE.Soltavik_PacketDF_FILE_RepeatParts;
import soltavik.telemetry.packet.datafield.OBC.Soltavik_PacketDF_OBC_SetOnBoardTime;
import soltavik.telemetry.packet.datafield.Soltavik_TCTMPacketDatafield;
import soltavik.telemetry.packet.datafield.TIME.Soltavik_PacketDF_TIME_TimeReport;
import soltavik.telemetry.packet.header.Soltavik_ApplicationProcessID;
import soltavik.telemetry.packet.header.Soltavik_ServiceSubType;
import soltavik.telemetry.packet.header.Soltavik_ServiceType;

public class PacketDecodingTest
{
    /**
     * These are the header's byte-0 APID codes.
     */
    static final int TIME = 0, OBC = 1, EPS = 2, ADCS = 4, BEACON = 5, IMG = 6, FILE = 7;

    /** A 32-byte packet: header APID, service type, subtype, flags 0, then the datafield bytes. */
    static byte[] raw(int apid, int type, int subType, int... datafield)
    {
        // Byte 3, the flags, stays 0, as does every datafield byte left unset. At most 28
        // datafield values fit after the 4-byte header.
        byte[] d = new byte[32];
        d[0] = (byte) apid;
        d[1] = (byte) type;
        d[2] = (byte) subType;
        for (int i = 0; i < datafield.length; i++)
        {
            // The cast keeps the low 8 bits, so 255 and -1 give the same byte.
            d[4 + i] = (byte) datafield[i];
        }
        return d;
    }

    static Soltavik_TCTMPacketDatafield decode(int apid, int type, int subType, int... datafield)
    {
        return new Soltavik_GeneralTCTMPacket(raw(apid, type, subType, datafield)).getDatafield();
    }

    @Test
    public void rawPacketDecodesHeaderAndDatafieldClassPerBranch()
    {
        // Service 3 and subtype 129 form the code 3 << 8 | 129 = 897, which maps to
        // HOUSEKEEPING_PARAMETER_3_REPORT, so the ADCS packet gets its HK3 class.
        Soltavik_GeneralTCTMPacket p = new Soltavik_GeneralTCTMPacket(raw(ADCS, 3, 129));
        assertEquals(Soltavik_ApplicationProcessID.ADCS, p.getHeader().getApid());
        assertEquals(Soltavik_ServiceType.HOUSEKEEPING_AND_DIAGNOSTIC_DATA_REPORTING_SERVICE, p.getHeader().getServiceType());
        assertEquals(Soltavik_ServiceSubType.HOUSEKEEPING_PARAMETER_3_REPORT, p.getHeader().getServiceSubType());
        assertEquals(Soltavik_PacketDF_ADCS_HK3.class, p.getDatafield().getClass());

        assertEquals(Soltavik_PacketDF_BEACON_HK1.class, decode(BEACON, 3, 25).getClass());
        assertEquals(Soltavik_PacketDF_EPS_HK2.class, decode(EPS, 3, 128).getClass());
        // The TIME APID takes any subtype of the time service; OBC needs its own subtypes.
        assertEquals(Soltavik_PacketDF_TIME_TimeReport.class, decode(TIME, 9, 77).getClass());
        assertEquals(Soltavik_PacketDF_OBC_SetOnBoardTime.class, decode(OBC, 9, 128).getClass());
        assertEquals(Soltavik_PacketDF_ADCS_PerFunc.class, decode(ADCS, 8, 1).getClass());
        assertEquals(Soltavik_PacketDF_FILE_PerFunc.class, decode(FILE, 8, 1).getClass());
        // The response class is checked with byte 0 = 7, the layout that DatafieldTest decodes
        // into 13 values.
        assertEquals(Soltavik_PacketDF_ADCS_PerFuncResp.class, decode(ADCS, 8, 128, 7).getClass());
        assertEquals(Soltavik_PacketDF_FILE_FirstDLPart.class, decode(FILE, 13, 1).getClass());
        assertEquals(Soltavik_PacketDF_FILE_DLPart.class, decode(FILE, 13, 6).getClass());
        assertEquals(Soltavik_PacketDF_FILE_RepeatParts.class, decode(FILE, 13, 5).getClass());
    }

    @Test
    public void unhandledCodesAndWrongLengthFallThroughToPlainDatafield()
    {
        // A response from a subsystem other than ADCS, a pair the switch lacks, a REPEAT_PARTS
        // from another APID, and codes that no value names.
        assertEquals(Soltavik_TCTMPacketDatafield.class, decode(EPS, 8, 128).getClass());
        assertEquals(Soltavik_TCTMPacketDatafield.class, decode(BEACON, 3, 129).getClass());
        assertEquals(Soltavik_TCTMPacketDatafield.class, decode(IMG, 13, 5).getClass());
        // APID 200, service 99 and subtype code 99 << 8 | 42 match no table entry, so all of them
        // decode to UNKNOWN. toString then shows the unknown subsystem.
        Soltavik_GeneralTCTMPacket unknown = new Soltavik_GeneralTCTMPacket(raw(200, 99, 42, 1, 2, 3));
        assertEquals(Soltavik_ApplicationProcessID.UNKNOWN, unknown.getHeader().getApid());
        assertEquals(Soltavik_ServiceSubType.UNKNOWN, unknown.getHeader().getServiceSubType());
        assertEquals(Soltavik_TCTMPacketDatafield.class, unknown.getDatafield().getClass());
        assertEquals("UNKNOWN", unknown.toString());

        // A 31-byte packet still gets a datafield, and getData is expected to give 32 zero bytes.
        Soltavik_GeneralTCTMPacket shortPacket = new Soltavik_GeneralTCTMPacket(new byte[31]);
        assertEquals(Soltavik_TCTMPacketDatafield.class, shortPacket.getDatafield().getClass());
        assertArrayEquals(new byte[32], shortPacket.getData());
    }

    @Test
    public void getDataGivesTheSame32BytesBack()
    {
        // Both acknowledgement bits are set (0x09) and the last byte is filled, so the round trip
        // covers every byte. clone() runs before the packet is built, so the expected copy is
        // fixed before the packet can touch the array. The second packet repeats the check with
        // codes that no enum value names.
        byte[] known = raw(FILE, 13, 5, 1, 2, 3, 4, 9, 0xFF, 0x80);
        known[3] = 0x09;
        known[31] = 0x7F;
        assertArrayEquals(known.clone(), new Soltavik_GeneralTCTMPacket(known).getData());
        byte[] unknown = raw(250, 200, 180, 0xAA);
        unknown[3] = (byte) 0xF0;
        assertArrayEquals(unknown.clone(), new Soltavik_GeneralTCTMPacket(unknown).getData());
    }
}
