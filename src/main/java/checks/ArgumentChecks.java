package checks;

import java.util.List;

/** Argument checks of script functions. */
public final class ArgumentChecks {

    private ArgumentChecks() {
    }

    /** Throws unless function got exactly count arguments. */
    public static void requireCount(String function, int count, List<?> arguments) {
        if (arguments.size() != count) {
            throw new IllegalArgumentException(String.format("%s requires %d arguments, got %d", function, count, arguments.size()));
        }
    }
}
