package app.events;

/** A call of the named function of a script object. */
public final class FunctionCall implements ScriptValue {
    public final String name;

    public FunctionCall(String name) {
        this.name = name;
    }

    @Override
    public String asString() {
        return name;
    }
}
