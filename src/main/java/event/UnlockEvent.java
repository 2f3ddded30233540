/*
 * An immutable value: all three fields are final and set once in the constructor.
 * WallpaperActivity.onUnlock matches events on icon only.
 */
package event;

/**
 * Posted on EventBus when a wallpaper was unlocked by a reward video. activityName names the
 * screen whose list position refers to.
 */
public final class UnlockEvent {
    public final int position;
    public final String icon;
    public final String activityName;

    public UnlockEvent(int position, String icon, String activityName) {
        this.position = position;
        this.icon = icon;
        this.activityName = activityName;
    }
}
