package com.privevel.artlab.editing.shape;

/**
 * The tabs of the shape style panel.
 */
public enum ShapeType {
    OFF,
    SIZE,
    COLOR,
    TYPE
}
