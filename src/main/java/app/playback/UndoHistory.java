package app.playback;

import java.util.ArrayList;

public class UndoHistory {
    public DrawCommandSink sink;
    public ArrayList<DrawNode> items = new ArrayList<>();
    public ArrayList<DrawNode> redoItems = new ArrayList<>();
    public boolean canUndo = false;
    public boolean canRedo = false;

    public UndoHistory(DrawCommandSink sink) {
        this.sink = sink;
    }

    /**
     * A new command always empties the redo list, so redo only follows undo with no push in
     * between.
     */
    public void push(DrawNode command) {
        // keep at most 99 entries, dropping the oldest
        if (this.items.size() >= 99) {
            this.items.remove(0);
        }
        this.items.add(command);
        if (this.redoItems.size() > 0) {
            this.redoItems.clear();
        }
        this.canUndo = true;
        this.canRedo = false;
    }
}
