package app.handlers;

import com.privevel.artlab.editing.background.Background2Activity;

public final class Background2ResultRouter implements h.b_2 {
    public final int kind;
    public final Background2Activity target;
    public Background2ResultRouter(Background2Activity background2Activity, int i) {
        this.kind = i;
        this.target = background2Activity;
    }
    @Override
    public final void b(Object obj) {
        // Kind 0 is the purchase result and kind 1 the search result. Any other value is handled
        // as an edit result.
        switch (kind) {
            case 0:
                // obj must be an h.a_2, or the cast throws ClassCastException.
                Background2Activity.onPurchaseResult(target, (h.a_2) obj);
                break;
            case 1:
                Background2Activity.onSearchResult(target, (h.a_2) obj);
                break;
            default:
                Background2Activity.onEditResult(target, (h.a_2) obj);
                break;
        }
    }
}
