/*
 * Two no-argument calls that a host implements to stop and restart the rain effect.
 */
package listener;

/**
 * Pauses and resumes the red-packet rain over the video list.
 */
public interface RainPauseResumeListener {
    void onPause();

    void onResume();
}
