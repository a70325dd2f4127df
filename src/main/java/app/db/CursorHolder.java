/*
 * A mutable box around one Cursor field that starts as null; the marker constructor only delegates
 * to the no-argument one.
 */
package app.db;

import android.database.Cursor;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder() {
    }

    public CursorHolder(DefaultConstructorMarker marker) {
        this();
    }
}
