package mhk.audio.modem;

/**
 * Stand-in for the AFSK demodulator of the audio modem code, which is not part of this project.
 * Of it, the program only sets which release it runs in.
 */
public class AFSKDemodulator
{
    public static boolean PRIVATE_RELEASE = false;
}
