/*
 * Captures List<? extends FontTemplate> so that Gson can serialize template lists with their
 * element type.
 */
package app.fonts.db;

import java.util.List;

public final class FontTemplateListTypeToken extends com.google.gson.reflect.TypeToken<List<? extends FontTemplate>> {
}
