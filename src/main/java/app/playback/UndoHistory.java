/*
 * Keeps a bounded undo stack and a redo stack of edit commands and replays them into a
 * DrawCommandSink. push adds a new edit: it drops the oldest entry past 99, empties the redo stack
 * and sets the flags. undo moves the newest entry to the redo stack and replays it with its old
 * values. redo moves it back and replays it with its new values. addFontEdit and addFilterEdit
 * build typed nodes that hold both old and new values and push them, while replay dispatches on
 * the node's type code to exactly one sink call.
 */
package app.playback;

import java.util.ArrayList;

import app.layout.config.FloatConfig;
import app.layout.config.IntConfig;
import app.layout.config.LayoutConfig;
import app.layout.config.RectConfig;
import app.layout.config.TextConfig;
import app.layout.config.TimingConfig;
import app.undo.shape.ShapeUndoAction;
import app.undo.transform.FloatMetrics;
import app.undo.transform.Insets;
import app.undo.transform.MediaInfo;
import app.undo.transform.StyleState;
import history.LayerAction;
import undorecord.UndoRecord;

public class UndoHistory {
    /**
     * Receives every replayed value; replay dereferences it without a check, so it must be set
     * before undo or redo reaches a handled type.
     */
    public DrawCommandSink sink;
    /**
     * Undo stack ordered oldest first; the last element is the next command to undo.
     */
    public ArrayList<DrawNode> items = new ArrayList<>();
    /**
     * Redo stack; the last element is the next command to redo, and push empties it.
     */
    public ArrayList<DrawNode> redoItems = new ArrayList<>();
    /**
     * Kept in step only by push, undo and redo; editing the public lists directly does not update
     * these flags.
     */
    public boolean canUndo = false;
    public boolean canRedo = false;

    public UndoHistory(DrawCommandSink sink) {
        this.sink = sink;
    }

    public void push(DrawNode command) {
        // keep at most 99 entries, dropping the oldest
        if (this.items.size() >= 99) {
            // Removing index 0 shifts every entry down, so with 99 entries a 100th push drops the
            // first and the size stays 99.
            this.items.remove(0);
        }
        this.items.add(command);
        // A new edit discards the undone branch, so nothing undone before it can be redone.
        if (this.redoItems.size() > 0) {
            this.redoItems.clear();
        }
        this.canUndo = true;
        this.canRedo = false;
    }

    /** Takes back the last command: the sink gets its old values. */
    public void undo() {
        if (this.items.isEmpty()) {
            return;
        }
        // The command goes to the redo stack before it is replayed, so the two stacks mirror each
        // other in order.
        DrawNode command = this.items.remove(this.items.size() - 1);
        this.redoItems.add(command);
        replay(command, true);
        // Becomes false only when this call took the last entry.
        this.canUndo = !this.items.isEmpty();
        this.canRedo = true;
    }

    /** Applies the last undone command again: the sink gets its new values. */
    public void redo() {
        if (this.redoItems.isEmpty()) {
            return;
        }
        DrawNode command = this.redoItems.remove(this.redoItems.size() - 1);
        // Returning the command to the undo stack lets a following undo take it back again.
        this.items.add(command);
        replay(command, false);
        this.canUndo = true;
        // Stays true while earlier undone commands remain.
        this.canRedo = !this.redoItems.isEmpty();
    }

    /**
     * Records a font change of a text sticker (old values first) as a MediaInfo, type 15: title,
     * file, parent position, position, custom flag and path go into name, artistName, year,
     * trackNumber, flagged, albumName (old) and genre, coverUrl, discNumber, duration, explicit,
     * previewUrl (new).
     */
    public void addFontEdit(long oldTag, String oldTitle, String oldFile, int oldParentPosition, int oldPosition, boolean oldCustom, String oldPath,
                            long tag, String title, String file, int parentPosition, int position, boolean custom, String path) {
        MediaInfo edit = new MediaInfo();
        // The node's stamp is the new tag, and replay passes it in both directions.
        edit.timestamp = tag;
        edit.name = oldTitle;
        edit.artistName = oldFile;
        edit.year = oldParentPosition;
        edit.trackNumber = oldPosition;
        edit.flagged = oldCustom;
        edit.albumName = oldPath;
        edit.genre = title;
        edit.coverUrl = file;
        edit.discNumber = parentPosition;
        edit.duration = position;
        edit.explicit = custom;
        edit.previewUrl = path;
        // Pushing clears any redo history, like any other new edit.
        push(edit);
    }

    /**
     * Records a filter preset change of an image layer as a TextConfig(0), type 26: old position
     * and preset in textColor and fontFamily, new ones in textSize and label.
     */
    public void addFilterEdit(long tag, int oldPosition, String oldFilter, int position, String filter) {
        // The old position and preset occupy textColor and fontFamily, and the new ones occupy
        // textSize and label, which is the pairing case 26 reads back.
        TextConfig edit = new TextConfig(0);
        edit.timestamp = tag;
        edit.textColor = oldPosition;
        edit.fontFamily = oldFilter;
        edit.textSize = position;
        edit.label = filter;
        push(edit);
    }

    /** Hands one command to the sink with its old (undo) or new values. */
    public void replay(DrawNode command, boolean undo) {
        // Read once, so every sink call for this command gets the same stamp whichever direction
        // is replayed.
        long tag = command.getTimestamp();
        // Types not listed fall to the default branch and send nothing, so undo and redo of such a
        // node only move it between the stacks.
        switch (command.getType()) {
            case 2: {
                // Each cast assumes the node's class matches its type code; a mismatch throws
                // ClassCastException at the cast.
                StyleState added = (StyleState) command;
                if (undo) {
                    // Here the direction picks the sink method rather than the values: undo calls
                    // applyBrush and redo calls applyPaint with the same model and count.
                    this.sink.applyBrush(added.model, added.count);
                } else {
                    this.sink.applyPaint(added.model, added.count);
                }
                break;
            }
            case 6: {
                Insets turn = (Insets) command;
                // Undo sends (left, right) and redo sends (top, bottom) as the x and y pair.
                this.sink.setOrigin(undo ? turn.left : turn.top, undo ? turn.right : turn.bottom, tag);
                break;
            }
            case 9: {
                FloatMetrics curve = (FloatMetrics) command;
                // scaleX holds the old angle and scaleY holds the new one.
                this.sink.setAngle(undo ? curve.scaleX : curve.scaleY, tag);
                break;
            }
            case 15: {
                MediaInfo font = (MediaInfo) command;
                if (undo) {
                    // The old half is name, artistName, year, trackNumber, flagged and albumName,
                    // matching what addFontEdit stores.
                    this.sink.setMetadata(tag, font.name, font.artistName, font.year, font.trackNumber, font.flagged, font.albumName);
                } else {
                    this.sink.setMetadata(tag, font.genre, font.coverUrl, font.discNumber, font.duration, font.explicit, font.previewUrl);
                }
                break;
            }
            case 17: {
                FloatConfig spacing = (FloatConfig) command;
                // Types 17 and 18 both use a FloatConfig's start and end values but go to
                // different sink methods.
                this.sink.setWeight(undo ? spacing.startValue : spacing.endValue, tag);
                break;
            }
            case 18: {
                FloatConfig spacing = (FloatConfig) command;
                this.sink.setPivotAt(undo ? spacing.startValue : spacing.endValue, tag);
                break;
            }
            case 19:
            case 20: {
                // 19: an image was added, 20: one was deleted
                TimingConfig image = (TimingConfig) command;
                // Trace: type 19 undo gives true == true, so applyTint; type 19 redo gives false
                // == true, so applyShader; type 20 undo gives true == false, so applyShader; type
                // 20 redo gives applyTint. Undoing an add therefore does the same as redoing a
                // delete.
                if (undo == (command.getType() == 19)) {
                    this.sink.applyTint(image.target, image.repeatCount);
                } else {
                    this.sink.applyShader(image.target, image.repeatCount);
                }
                break;
            }
            case 21: {
                IntConfig alpha = (IntConfig) command;
                // firstValue is the old count and secondValue the new one.
                this.sink.setCountAt(tag, undo ? alpha.firstValue : alpha.secondValue);
                break;
            }
            case 23: {
                FloatConfig blur = (FloatConfig) command;
                this.sink.setGlow(tag, undo ? blur.startValue : blur.endValue);
                break;
            }
            case 25: {
                RectConfig matrix = (RectConfig) command;
                // Undo sends bounds and redo sends matrix, each cast to a float array.
                this.sink.setPoints(tag, (float[]) (undo ? matrix.bounds : matrix.matrix));
                break;
            }
            case 26: {
                TextConfig filter = (TextConfig) command;
                // Old position and preset on undo, new ones on redo, in the pairing that
                // addFilterEdit stores.
                this.sink.setLabelAt(tag, undo ? filter.textColor : filter.textSize, undo ? filter.fontFamily : filter.label);
                break;
            }
            case 31: {
                LayoutConfig adjust = (LayoutConfig) command;
                if (undo) {
                    // Undo sends the left, X and right group and redo sends the top, Y and bottom
                    // group. The padding value is scaled by 100, so 0.25 is sent as 25.0.
                    this.sink.drawGradient(tag, adjust.marginLeft, adjust.pivotX, adjust.translateX, adjust.scaleX, adjust.paddingLeft * 100.0F,
                            adjust.paddingRight, adjust.marginRight, adjust.gravity, adjust.height, 0);
                } else {
                    this.sink.drawGradient(tag, adjust.marginTop, adjust.pivotY, adjust.translateY, adjust.scaleY, adjust.paddingTop * 100.0F,
                            adjust.paddingBottom, adjust.marginBottom, adjust.width, adjust.visibility, 0);
                }
                break;
            }
            case 36: {
                LayerAction lock = (LayerAction) command;
                // With visible true, undo sends true and redo sends false; with visible false it
                // is the reverse.
                this.sink.setEnabledFlag(tag, undo == lock.visible);
                break;
            }
            case 37: {
                ShapeUndoAction shape = (ShapeUndoAction) command;
                // Undo sends the starting rectangle and angle, and redo sends the current ones.
                this.sink.drawRectScaled(tag, undo ? shape.startRect : shape.bounds, undo ? shape.initialAngle : shape.angle);
                break;
            }
            case 44: {
                UndoRecord size = (UndoRecord) command;
                if (undo) {
                    // The fields ending in Old or 0 are the previous state, and the rest are the
                    // current state.
                    this.sink.setFontInfo(size.widthOld, size.heightOld, size.backgroundParent0, size.backgroundImage0, size.backgroundType0, size.layoutPositionOld);
                } else {
                    this.sink.setFontInfo(size.viewWidth, size.viewHeight, size.backgroundImageParent1, size.backgroundImage1, size.backgroundType1, size.layoutPosition);
                }
                break;
            }
            case 45: {
                FloatConfig border = (FloatConfig) command;
                // startValue is the old thickness and endValue the new one.
                this.sink.setThickness(tag, undo ? border.startValue : border.endValue);
                break;
            }
            default:
                break;
        }
    }
}
