import soltavik.telemetry.packet.Soltavik_GeneralTCTMPacket;
import soltavik.telemetry.packet.datafield.Soltavik_TMDataValue;

/**
 * Builds an ADCS housekeeping parameter 3 report from 32 raw bytes and prints it.
 */
public class PrintPacket
{
    public static void main(String[] args)
    {
        byte[] raw = new byte[32];
        raw[0] = 4;            // APID 4: ADCS
        raw[1] = 3;            // service type 3: housekeeping and diagnostic data reporting
        raw[2] = (byte) 129;   // subtype 129: housekeeping parameter 3 report
        byte[] datafield = { 4, 3, 2, 1, 0x20, 1, 10, -3, 12, 7, -5, 2, (byte) 128 };
        System.arraycopy(datafield, 0, raw, 4, datafield.length);

        Soltavik_GeneralTCTMPacket packet = new Soltavik_GeneralTCTMPacket(raw);
        packet.print();
        packet.printBytes();
        for (Soltavik_TMDataValue value : packet.getDatafield().getDataList())
        {
            System.out.println(value);
        }
    }
}
