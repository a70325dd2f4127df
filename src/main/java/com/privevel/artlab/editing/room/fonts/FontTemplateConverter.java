package com.privevel.artlab.editing.room.fonts;

import com.google.gson.Gson;

/**
 * Converts the Fonts table's items column (a JSON list of FontTemplate) with this Gson.
 */
public final class FontTemplateConverter {
    public final Gson gson = new Gson();
}
