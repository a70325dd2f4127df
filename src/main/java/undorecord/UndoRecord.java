package undorecord;

import app.playback.DrawNode;

/**
 * The canvas size and background before ("Old", "0") and after a change in the size/background
 * dialog. Type 44.
 */
public class UndoRecord extends DrawNode {
    public int layoutPositionOld, layoutPosition;
    public int widthOld, viewWidth, heightOld, viewHeight;
    public int backgroundType0, backgroundType1;
    public String backgroundParent0, backgroundImageParent1;
    public String backgroundImage0, backgroundImage1;

    @Override
    public int getType() {
        return 44;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }
}
