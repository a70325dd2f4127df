package binding;

import app.events.ScriptValue;

/** The scope a script call runs in: it evaluates argument expressions. */
public interface BackgroundColorBinding {
    ScriptValue evaluate(ScriptValue expression);
}
