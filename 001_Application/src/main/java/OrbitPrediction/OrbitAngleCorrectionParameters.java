package OrbitPrediction;

/**
 * How a pass's pointing is corrected: chosen once for the pass by
 * {@link OrbitAngleCorrection#isConversionNeeded}.
 */
public class OrbitAngleCorrectionParameters
{
    /** True when the antenna points over the top for this pass. */
    public final boolean conversionNeeded;

    public OrbitAngleCorrectionParameters(boolean conversionNeeded)
    {
        this.conversionNeeded = conversionNeeded;
    }
}
