package soltavik.telemetry.packet.datafield.ADCS;

import java.io.Serializable;
import java.sql.Timestamp;

import soltavik.telemetry.packet.datafield.Soltavik_TCTMPacketDatafield;
import soltavik.telemetry.packet.datafield.Soltavik_TMDataValue;

/**
 * Represents the Datafield of a {@link Soltavik_ADCSTMPacket} of the type {@link TMPacketID#ADCS_HK3}.
 */
public final class Soltavik_PacketDF_ADCS_HK3 extends Soltavik_TCTMPacketDatafield implements Serializable
{

    /**
     * Creates an empty {@link Soltavik_PacketDF_ADCS_HK3} object, without any data.
     */
    public Soltavik_PacketDF_ADCS_HK3()
    {
        super();
    }

    /**
     * Creates an object with a given byte array and converts the byte array into corresponding
     * values. The objects {@link #data} array must contain exactly {@link #DATAFIELD_LENGTH} values,
     * or errors will occur.
     *
     * @param data The byte array of the packet datafield.
     */
    public Soltavik_PacketDF_ADCS_HK3(byte[] data, Timestamp receivedTime)
    {
        // All values below are decoded once here. Later changes to data do not update the list.
        super(data);

        // List order follows these calls, not the id numbers.
        TMDataValueList.add(new Soltavik_TMDataValue(
                203,
                getSUNTimerCounter(), receivedTime));
        TMDataValueList.add(new Soltavik_TMDataValue(
                202,
                getSUNStatus(),
                receivedTime));
        TMDataValueList.add(new Soltavik_TMDataValue(
                201,
                getSUNChannelStatus2(), receivedTime));
        TMDataValueList.add(new Soltavik_TMDataValue(
                195,
                getSunSensorX_p(), receivedTime));
        TMDataValueList.add(new Soltavik_TMDataValue(
                196,
                getSunSensorX_m(), receivedTime));
        TMDataValueList.add(new Soltavik_TMDataValue(
                194,
                getSunSensorY_p(), receivedTime));
        TMDataValueList.add(new Soltavik_TMDataValue(
                197,
                getSunSensorY_m(), receivedTime));
        TMDataValueList.add(new Soltavik_TMDataValue(
                193,
                getSunSensorZ_p(), receivedTime));
        TMDataValueList.add(new Soltavik_TMDataValue(
                198,
                getSunSensorZ_m(), receivedTime));
        TMDataValueList.add(new Soltavik_TMDataValue(
                192,
                getSunRef2(),
                receivedTime));
    }

    /**
     * The counter value of the suns sensor. Long value.
     *
     * @return the suns sensor counter value.
     */
    public long getSUNTimerCounter()
    {
        // Bytes 0..3, least significant first, unsigned 0..4294967295.
        return getLong(0, 4);
    }

    /**
     * Check the suns sensor status.
     *
     * @return the suns sensor status.
     */
    public int getSUNStatus()
    {
        // Masked, so the status is 0..255.
        return data[4] & 0xFF;
    }

    /**
     * The channel status of the suns sensor.
     *
     * @return the suns sensor channel.
     */
    public byte[] getSUNChannelStatus()
    {
        // This is the same byte 5 as getSUNChannelStatus2, returned as a new one-byte array.
        byte[] status = new byte[1];
        System.arraycopy(data, 5, status, 0, 1);
        return status;
    }

    /**
     * The channel status of the suns sensor.
     *
     * @return the suns sensor channel.
     */
    public long getSUNChannelStatus2()
    {
        return getLong(5, 1);
    }

    /**
     * The raw byte is signed, -128..127. For example, 10 gives 10 * 6.7024 + 0.2097 = 67.2337.
     */
    public double getSunSensorX_p()
    {
        return data[6] * 6.7024 + 0.2097;
    }

    public double getSunSensorX_m()
    {
        return data[7] * 6.7024 + 0.2097;
    }

    public double getSunSensorY_p()
    {
        // Y+ and Z+ use a different factor with no offset: 10 gives 64.576.
        return data[8] * 6.4576 + 0.0;
    }

    public double getSunSensorY_m()
    {
        return data[9] * 6.7024 + 0.2097;
    }

    public double getSunSensorZ_p()
    {
        return data[10] * 6.4576 + 0.0;
    }

    public double getSunSensorZ_m()
    {
        return data[11] * 6.7024 + 0.2097;
    }

    public double getSunRef2()
    {
        // The unsigned byte is scaled into 0 up to 2.5, exclusive: 128 gives 1.25 and 255 gives
        // 2.490234375.
        return ((data[12] & 0xFF) * 2.5) / 256.0;
    }
}
