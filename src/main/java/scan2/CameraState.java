package scan2;

/** Flash and light state shared by the scan screens; each screen clears it in onDestroy. */
public final class CameraState {
    /** The flash was switched on from the screen's flash button. */
    public static boolean flashOn;
    /** The last state the scan box's flash switch reported. */
    public static boolean flashLightState;
    /** The camera last reported a dark scene. */
    public static boolean ambientBrightness;
    /** The camera asked for the dark-scene tip. */
    public static boolean showMessage;
}
