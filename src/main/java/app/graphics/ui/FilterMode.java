/*
 * Lists the two filter states, off and color, that options carry.
 */
package app.graphics.ui;

public enum FilterMode {
    OFF,
    COLOR;

    FilterMode() {
    }
}
