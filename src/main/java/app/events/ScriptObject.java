package app.events;

/** A script object: named properties. */
public interface ScriptObject {
    boolean has(String name);

    ScriptValue get(String name);
}
