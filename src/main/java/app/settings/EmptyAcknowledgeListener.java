package app.settings;

import l2.b_2;
import l2.e_2;

/**
 * A shared instance whose callback ignores the billing result it gets.
 */
public final class EmptyAcknowledgeListener implements b_2 {
    public static final EmptyAcknowledgeListener INSTANCE = new EmptyAcknowledgeListener();

    @Override
    public final void b(e_2 billingResult) {
    }
}
