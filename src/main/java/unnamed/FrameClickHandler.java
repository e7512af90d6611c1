package unnamed;

/** Holds the type of the frame list's receiver. */
public class FrameClickHandler {
    /** Told the key of the tapped frame (an entry of Utils.frameList). */
    public interface Listener {
        void onFrameClick(String key);
    }
}
