package mhk.audio.modem;

/**
 * The AFSK demodulator. Of it, this program only sets which release it runs in.
 */
public class AFSKDemodulator
{
    public static boolean PRIVATE_RELEASE = false;
}
