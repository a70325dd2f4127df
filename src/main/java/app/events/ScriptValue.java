package app.events;

/** A value of the small script interpreter ShareHelper.callFunction runs. */
public interface ScriptValue {

    ScriptValue TRUE = new Bool(true);
    ScriptValue FALSE = new Bool(false);

    String asString();

    /** A boolean script value. */
    final class Bool implements ScriptValue {
        public final boolean value;

        public Bool(boolean value) {
            this.value = value;
        }

        @Override
        public String asString() {
            return String.valueOf(value);
        }
    }
}
