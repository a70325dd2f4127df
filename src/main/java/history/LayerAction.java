package history;

import app.playback.DrawNode;

/**
 * A layer's lock toggled in the layers list: the layer and its lock state before the toggle. Type 36.
 */
public class LayerAction extends DrawNode {
    public long layerId;
    public boolean visible;

    @Override
    public int getType() {
        return 36;
    }

    @Override
    public long getTimestamp() {
        return layerId;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }
}
