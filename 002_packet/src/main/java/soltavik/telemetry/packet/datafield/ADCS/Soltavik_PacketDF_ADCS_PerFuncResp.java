/*
 * Decodes the datafield of an ADCS periodic-function response into numbered telemetry values
 * stamped with the receive time. The constructor reads byte 0 to pick a layout. Value 7 selects a
 * fixed block of temperature, rate, magnetic, PWM and request readings. Value 3 selects a matrix
 * page chosen by byte 1, and each page reads the same bytes 2 to 25 under different meanings. The
 * getters only decode bytes on demand; the list entries are computed once at construction, so
 * later changes to the array or to the mux byte do not update them.
 */
package soltavik.telemetry.packet.datafield.ADCS;

import java.io.Serializable;
import java.sql.Timestamp;

import soltavik.telemetry.packet.datafield.General.Soltavik_PacketDF_PerFunc;
import soltavik.telemetry.packet.datafield.Soltavik_TMDataValue;
import soltavik.telemetry.packet.datafield.generalMasat1FunctionEnumInterface;

/**
 * Represents the Datafield of a {@link Soltavik_ADCSTMPacket} of the type
 * {@link TMPacketID#ADCS_PERFUNC_RESPONSE}.
 */
public final class Soltavik_PacketDF_ADCS_PerFuncResp extends Soltavik_PacketDF_PerFunc implements Serializable
{
    /**
     * Creates an empty {@link Soltavik_PacketDF_ADCS_PerFuncResp} object, without any data.
     */
    public Soltavik_PacketDF_ADCS_PerFuncResp()
    {
        // Leaves the value list empty, because no layout switch runs here.
        super();
    }

    /**
     * Creates an object with a given byte array and converts the byte array into corresponding
     * values. The objects {@link #data} array must contain exactly {@link #DATAFIELD_LENGTH} values,
     * or errors will occur.
     *
     * @param data The byte array of the packet datafield.
     */
    public Soltavik_PacketDF_ADCS_PerFuncResp(byte[] data, Timestamp receivedTime)
    {
        // The inherited setup must run first, because the getters below read the inherited data
        // array and add to the inherited value list.
        super(data);
        // The layout is chosen from the passed array, so it must be non-null with at least one
        // byte. Any other value of byte 0 falls to the default branch, which adds no values.
        switch (data[0] & 0xFF)
        {
            // Layout 7 uses byte 1 as the temperature and bytes 2 to 25 as twelve two-byte signed
            // fields, giving ids 147 to 159 in byte order.
            case 7:
                TMDataValueList.add(new Soltavik_TMDataValue(
                        147,
                        getTemperature(), receivedTime));
                TMDataValueList.add(new Soltavik_TMDataValue(
                        148,
                        getOmegaX(), receivedTime));
                TMDataValueList.add(new Soltavik_TMDataValue(
                        149,
                        getOmegaY(), receivedTime));
                TMDataValueList.add(new Soltavik_TMDataValue(
                        150,
                        getOmegaZ(), receivedTime));
                TMDataValueList.add(new Soltavik_TMDataValue(
                        151,
                        getMagnetX(), receivedTime));
                TMDataValueList.add(new Soltavik_TMDataValue(
                        152,
                        getMagnetY(), receivedTime));
                TMDataValueList.add(new Soltavik_TMDataValue(
                        153,
                        getMagnetZ(), receivedTime));
                TMDataValueList.add(new Soltavik_TMDataValue(
                        154,
                        getOMAX(), receivedTime));
                TMDataValueList.add(new Soltavik_TMDataValue(
                        155,
                        getPWM1Akt(), receivedTime));
                TMDataValueList.add(new Soltavik_TMDataValue(
                        156,
                        getPWM2Akt(), receivedTime));
                TMDataValueList.add(new Soltavik_TMDataValue(
                        157,
                        getTRREQX(), receivedTime));
                TMDataValueList.add(new Soltavik_TMDataValue(
                        158,
                        getTRREQY(), receivedTime));
                TMDataValueList.add(new Soltavik_TMDataValue(
                        159,
                        getTRREQZ(), receivedTime));
                // Without this break, layout 7 would fall through and also decode the bytes as a
                // matrix page.
                break;
            // Layout 3 is paged: byte 1 is a page selector rather than a temperature, so
            // getTemperature gives no meaningful result for these packets.
            case 3:
                // Read unsigned, so the selector ranges from 0 to 255, and only 1 to 4 produce
                // values.
                int mux = getAdcsMatrixMux();
                switch (mux)
                {
                    // Page 1 mixes field sizes: three two-byte gains at bytes 2 to 7, one byte at
                    // 8, single bytes at 14 to 16 and two-byte fields at 20 to 25. Bytes 9 to 13
                    // and 17 to 19 are not read.
                    case 1:
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                500,
                                getGAINX(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                501,
                                getGAINY(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                502,
                                getGAINZ(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                503,
                                getAdapt(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                504,
                                getTRX(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                505,
                                getTRY(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                506,
                                getTRZ(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                507,
                                getAIMX(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                508,
                                getAIMY(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                509,
                                getAIMZ(), receivedTime));
                        break;
                    // Page 2 reads twelve consecutive two-byte fields from bytes 2 to 25, giving
                    // ids 510 to 521.
                    case 2:
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                510,
                                getMagCmpX(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                511,
                                getMagCmpY(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                512,
                                getMagCmpZ(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                513,
                                getMagEQX(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                514,
                                getMagEQY(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                515,
                                getMagEQZ(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                516,
                                getMagCmpTempX(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                517,
                                getMagCmpTempY(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                518,
                                getMagCmpTempZ(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                519,
                                getMagEQTempX(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                520,
                                getMagEQTempY(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                521,
                                getMagEQTempZ(), receivedTime));
                        break;
                    // Page 3 has the same twelve-field shape as page 2 and continues the ids from
                    // 522 to 533.
                    case 3:
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                522,
                                getOmegaCmpX(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                523,
                                getOmegaCmpY(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                524,
                                getOmegaCmpZ(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                525,
                                getOmegaEQX(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                526,
                                getOmegaEQY(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                527,
                                getOmegaEQZ(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                528,
                                getOmegaCmpTempX(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                529,
                                getOmegaCmpTempY(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                530,
                                getOmegaCmpTempZ(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                531,
                                getOmegaEQTempX(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                532,
                                getOmegaEQTempY(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                533,
                                getOmegaEQTempZ(), receivedTime));
                        break;
                    // Page 4 reads only bytes 2 to 5, so the remaining bytes do not affect the
                    // values.
                    case 4:
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                534,
                                getPWM1SP(), receivedTime));
                        TMDataValueList.add(new Soltavik_TMDataValue(
                                535,
                                getPWM2SP(), receivedTime));
                        break;
                    // An unknown page only prints a message. The packet is still built, with an
                    // empty value list.
                    default:
                        System.out.println("ERROR MUX");
                        break;
                }
                break;
            // An unknown layout is handled the same way: a printed message and an empty value
            // list, with no exception.
            default:
                System.out.println("ERROR");
                break;
        }
    }

    /**
     * Maps the inherited function id number to an entry of the ADCS function set through
     * ADCSFunctions.
     */
    @Override
    public generalMasat1FunctionEnumInterface getFunctions()
    {
        return ADCSFunctions.getFunction(getFunctionIDNumber());
    }

    /**
     * Keeps only the low eight bits, so 257 is stored as 1. This byte also holds the temperature
     * in layout 7.
     */
    public void setAdcsMatrixMux(int d)
    {
        data[1] = (byte) (d & 0xFF);
    }

    /**
     * Masking with 0xFF gives 0 to 255 instead of a negative byte value.
     */
    public int getAdcsMatrixMux()
    {
        return data[1] & 0xFF;
    }

    /**
     * Each two-byte getter reads high byte first, with the high byte signed. For example, 0x01
     * 0x2C gives 300, and 0xFF 0xFE gives -256 + 254 = -2, so the range is -32768 to 32767.
     */
    public int getGAINX()
    {
        return (int) getLongRev(2, 2);
    }

    public int getGAINY()
    {
        return (int) getLongRev(4, 2);
    }

    public int getGAINZ()
    {
        return (int) getLongRev(6, 2);
    }

    /**
     * A single unsigned byte, 0 to 255, which is unlike the signed two-byte gains beside it.
     */
    public int getAdapt()
    {
        return data[8] & 0xFF;
    }

    /**
     * Bytes 14 to 16 are read one byte each as unsigned values, while the same bytes are halves of
     * signed fields on pages 2 and 3.
     */
    public int getTRX()
    {
        return data[14] & 0xFF;
    }

    public int getTRY()
    {
        return data[15] & 0xFF;
    }

    public int getTRZ()
    {
        return data[16] & 0xFF;
    }

    /**
     * The AIM fields share bytes 20 to 25 with the EQ temperature fields of pages 2 and 3 and with
     * the request fields of layout 7. Only the layout byte and the page byte tell which meaning
     * applies.
     */
    public int getAIMX()
    {
        return (int) getLongRev(20, 2);
    }

    public int getAIMY()
    {
        return (int) getLongRev(22, 2);
    }

    public int getAIMZ()
    {
        return (int) getLongRev(24, 2);
    }

    /**
     * Page 2 getters reuse the offsets of the page 1 gains. Calling a getter from the wrong page
     * still returns a number, but it decodes the wrong field.
     */
    public int getMagCmpX()
    {
        return (int) getLongRev(2, 2);
    }

    public int getMagCmpY()
    {
        return (int) getLongRev(4, 2);
    }

    public int getMagCmpZ()
    {
        return (int) getLongRev(6, 2);
    }

    public int getMagEQX()
    {
        return (int) getLongRev(8, 2);
    }

    public int getMagEQY()
    {
        return (int) getLongRev(10, 2);
    }

    public int getMagEQZ()
    {
        return (int) getLongRev(12, 2);
    }

    /**
     * The temperature fields are raw signed two-byte counts with no offset or scale applied,
     * unlike getTemperature.
     */
    public int getMagCmpTempX()
    {
        return (int) getLongRev(14, 2);
    }

    public int getMagCmpTempY()
    {
        return (int) getLongRev(16, 2);
    }

    public int getMagCmpTempZ()
    {
        return (int) getLongRev(18, 2);
    }

    public int getMagEQTempX()
    {
        return (int) getLongRev(20, 2);
    }

    public int getMagEQTempY()
    {
        return (int) getLongRev(22, 2);
    }

    public int getMagEQTempZ()
    {
        return (int) getLongRev(24, 2);
    }

    /**
     * Page 3 uses exactly the offsets of page 2, bytes 2 to 25 in two-byte steps.
     */
    public int getOmegaCmpX()
    {
        return (int) getLongRev(2, 2);
    }

    public int getOmegaCmpY()
    {
        return (int) getLongRev(4, 2);
    }

    public int getOmegaCmpZ()
    {
        return (int) getLongRev(6, 2);
    }

    public int getOmegaEQX()
    {
        return (int) getLongRev(8, 2);
    }

    public int getOmegaEQY()
    {
        return (int) getLongRev(10, 2);
    }

    public int getOmegaEQZ()
    {
        return (int) getLongRev(12, 2);
    }

    public int getOmegaCmpTempX()
    {
        return (int) getLongRev(14, 2);
    }

    public int getOmegaCmpTempY()
    {
        return (int) getLongRev(16, 2);
    }

    public int getOmegaCmpTempZ()
    {
        return (int) getLongRev(18, 2);
    }

    public int getOmegaEQTempX()
    {
        return (int) getLongRev(20, 2);
    }

    public int getOmegaEQTempY()
    {
        return (int) getLongRev(22, 2);
    }

    public int getOmegaEQTempZ()
    {
        return (int) getLongRev(24, 2);
    }

    /**
     * The two page 4 setpoints occupy bytes 2 to 3 and 4 to 5.
     */
    public int getPWM1SP()
    {
        return (int) getLongRev(2, 2);
    }

    public int getPWM2SP()
    {
        return (int) getLongRev(4, 2);
    }

    /**
     * Byte 1 read unsigned minus 60. For example, 0x50 gives 80 - 60 = 20, so the range is -60 to
     * 195. This is only meaningful for layout 7.
     */
    public double getTemperature()
    {
        return (data[1] & 0xFF) - 60;
    }

    /**
     * The layout 7 rates take bytes 2 to 7, the same bytes that hold the gains on page 1.
     */
    public int getOmegaX()
    {
        return (int) getLongRev(2, 2);
    }

    public int getOmegaY()
    {
        return (int) getLongRev(4, 2);
    }

    public int getOmegaZ()
    {
        return (int) getLongRev(6, 2);
    }

    /**
     * The layout 7 magnetic readings take bytes 8 to 13, decoded as signed high-byte-first pairs.
     */
    public int getMagnetX()
    {
        return (int) getLongRev(8, 2);
    }

    public int getMagnetY()
    {
        return (int) getLongRev(10, 2);
    }

    public int getMagnetZ()
    {
        return (int) getLongRev(12, 2);
    }

    /**
     * Bytes 14 to 15, which are the first byte after the magnetic fields in this layout.
     */
    public int getOMAX()
    {
        return (int) getLongRev(14, 2);
    }

    /**
     * The two PWM readings take bytes 16 to 19, and the three request fields that follow end at
     * byte 25.
     */
    public int getPWM1Akt()
    {
        return (int) getLongRev(16, 2);
    }

    public int getPWM2Akt()
    {
        return (int) getLongRev(18, 2);
    }

    /**
     * The request fields use bytes 20 to 25, the last decoded bytes. Bytes 26 and 27 of the
     * 28-byte field are not read by any getter here.
     */
    public int getTRREQX()
    {
        return (int) getLongRev(20, 2);
    }

    public int getTRREQY()
    {
        return (int) getLongRev(22, 2);
    }

    public int getTRREQZ()
    {
        return (int) getLongRev(24, 2);
    }

}
