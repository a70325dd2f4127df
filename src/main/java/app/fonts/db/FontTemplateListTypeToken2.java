/*
 * A second capture of the same list type, which FontDaoImpl uses when parsing stored JSON.
 */
package app.fonts.db;

import java.util.List;

public final class FontTemplateListTypeToken2 extends com.google.gson.reflect.TypeToken<List<? extends FontTemplate>> {
}
