/*
 * Click callbacks for the controls on one video page.
 */
package controller;

/**
 * Clicks on the controls drawn over one video page.
 */
public interface VideoControllerListener {
    void onAvatarClick();

    /** Returns whether the like was accepted. */
    boolean onLikeClick();

    void onShareClick();

    void onCommentClick();

    void onFollowClick();
}
