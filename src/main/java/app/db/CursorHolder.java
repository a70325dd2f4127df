package app.db;

import android.database.Cursor;

import markers.ConstructorMarker;

public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder() {
    }

    /**
     * Marker overload only delegates to the no-argument constructor; the marker is ignored.
     */
    public CursorHolder(ConstructorMarker marker) {
        this();
    }
}
