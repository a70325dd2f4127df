package app.handlers;

import com.privevel.artlab.editing.background.BackgroundActivity;

public final class BackgroundResultRouter implements h.b_2 {
    public final int kind;
    public final BackgroundActivity target;
    public BackgroundResultRouter(BackgroundActivity backgroundActivity, int i) {
        this.kind = i;
        this.target = backgroundActivity;
    }
    @Override
    public final void b(Object obj) {
        // Kind 0 handles the search result and kind 1 the edit result. Any other value is treated
        // as a details result.
        switch (kind) {
            case 0:
                // obj must be an h.a_2, or the cast throws ClassCastException.
                BackgroundActivity.onSearchResult(target, (h.a_2) obj);
                break;
            case 1:
                BackgroundActivity.onEditResult(target, (h.a_2) obj);
                break;
            default:
                BackgroundActivity.onDetailsResult(target, (h.a_2) obj);
                break;
        }
    }
}
