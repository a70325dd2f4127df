package app.events;

import java.util.List;

import binding.BackgroundColorBinding;

/** A callable script value. */
public interface ScriptFunction extends ScriptValue {
    ScriptValue call(BackgroundColorBinding scope, List<ScriptValue> parameters);
}
