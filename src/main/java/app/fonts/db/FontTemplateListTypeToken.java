package app.fonts.db;

import java.util.List;

/**
 * Type used by FontDaoImpl when writing items to JSON.
 */
public final class FontTemplateListTypeToken extends e9.a_2<List<? extends FontTemplate>> {
}
