/*
 * Abstract type with one public, mutable static field of its own type.
 */
package app.json.creator;

public abstract class SharedHolder {
    public static SharedHolder instance;
}
