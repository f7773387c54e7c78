package app.quote.api;

/**
 * The deprecated fields are still public and still in the object; removing one breaks any code
 * that reads it.
 */
public final class Parameters {
    public int version = 0;
    public String label = "";
    public int width = 0;
    public int height = 0;
    public double scaleX = 0.0;
    public double scaleY = 0.0;
    @Deprecated public double legacyA = 0.0;
    @Deprecated public double legacyB = 0.0;
    @Deprecated public double legacyC = 0.0;
    public double offsetX = 0.0;
    public double offsetY = 0.0;
    public double marginL = 0.0;
    public double marginR = 0.0;
    public double marginT = 0.0;
    public double marginB = 0.0;
    public double padX = 0.0;
    public double padY = 0.0;
    public double borderW = 0.0;
    @Deprecated public double legacyD = 0.0;
    @Deprecated public double legacyE = 0.0;
    @Deprecated public double legacyF = 0.0;
    public double bias1 = 0.0;
    public double bias2 = 0.0;
    public double bias3 = 0.0;
    @Deprecated public double legacyG = 0.0;
    public double gainZ = 0.0;
    @Deprecated public double legacyH = 0.0;
    @Deprecated public double legacyI = 0.0;
    public double tintR = 0.0;
    public double tintG = 0.0;
    public double tintB = 0.0;
    public double tintA = 0.0;
    public double glowA = 0.0;
    public double glowB = 0.0;
    public double glowC = 0.0;
    @Deprecated public double legacyJ = 0.0;
    public double sharpA = 0.0;
    public double sharpB = 0.0;
    public double shadowX = 0.0;
    public double shadowY = 0.0;
    public double shadowZ = 0.0;
    /**
     * The only deprecated field of type long; the rest are doubles.
     */
    @Deprecated public long legacyStamp = 0L;
    public String caption = "";
    public double rotation = 0.0;
    public long seed = 0L;
    public double skew = 0.0;
    @Deprecated public double legacyK = 0.0;
    public double dropA = 0.0;
    public double dropB = 0.0;
    public String note = "";
    public double hueA = 0.0;
    public double hueB = 0.0;
    public double hueC = 0.0;
    public double hueD = 0.0;
    public double hueE = 0.0;
    public double hueF = 0.0;
    public double hueG = 0.0;
    public double hueH = 0.0;
}
